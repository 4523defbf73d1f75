/*
 * Sets the shared alpha state straight to fully opaque, without animating.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class SplashFadeIn(private val alpha: MutableState<Float>) {
    suspend fun fadeIn() {
        alpha.value = 1f
    }
}
