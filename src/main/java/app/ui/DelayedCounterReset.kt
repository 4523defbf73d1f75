/*
 * Waits 220 ms, then calls incrementCapped for this index only if the counter still reads zero.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

private class DelayedCounterReset(
    private val counterState: MutableIntState,
    private val index: Int
) {
    suspend operator fun invoke() {
        delay(220)
        if (counterState.intValue == 0) {
            incrementCapped(index, counterState)
        }
    }
}
