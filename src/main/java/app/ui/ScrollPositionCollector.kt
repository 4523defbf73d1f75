/*
 * Streams scrollState's offset through snapshotFlow into an ExerciseFlowCollector built from
 * onScroll; collectScroll suspends until cancelled.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow

class ScrollPositionCollector(private val scrollState: ScrollState, private val onScroll: StepCounter) {

    suspend fun collectScroll() {
        snapshotFlow { scrollState.value }.collect(ExerciseFlowCollector(onScroll, 1))
    }
}
