/*
 * Clears state after a 2.5 second delay; cancellation during the delay leaves state untouched.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ResetAfterDelayAction(
    private val state: MutableState<Boolean>,
) {
    suspend fun run() {
        delay(2_500L)
        state.value = false
    }
}
