/*
 * Invoking it sets the shared progress state to full, 1.0f.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ProgressResetEffect(private val progress: MutableState<Float>) {
    operator fun invoke() {
        progress.value = 1.0f
    }
}
