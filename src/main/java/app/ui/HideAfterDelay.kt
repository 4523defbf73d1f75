/*
 * Waits 1800 ms and then calls onFinished, but only if the state is true at entry.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend inline fun HideAfterDelay(
    visibleState: MutableState<Boolean>,
    crossinline onFinished: () -> Unit
) {
    if (visibleState.value) {
        delay(1800)
        onFinished()
    }
}
