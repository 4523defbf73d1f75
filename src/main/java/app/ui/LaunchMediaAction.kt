package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements Function0 so an instance can be handed directly wherever a no-argument callback is
 * expected.
 */
class LaunchMediaAction(
    val loadingState: MutableState<Boolean>,
    val onDone: () -> Unit,
    val scope: CoroutineScope,
    val resultState: MutableState<String?>,
    val mode: Int
) : Function0<Unit> {
    // Mode 0 takes the image from the album, any other mode from the camera
    override fun invoke() {
        when (mode) {
            0 -> {
                // The loading flag is cleared before the check starts.
                loadingState.value = false
                val callback = CallbackAdapter(this.onDone, 9)
                // quotaCheck runs on the IO dispatcher, off the main thread.
                scope.launch(Dispatchers.IO) { QuotaCheckCoroutine("album", callback, resultState) }
            }
            else -> {
                loadingState.value = false
                val callback = CallbackAdapter(this.onDone, 7)
                scope.launch(Dispatchers.IO) { QuotaCheckCoroutine("camera", callback, resultState) }
            }
        }
    }
}
