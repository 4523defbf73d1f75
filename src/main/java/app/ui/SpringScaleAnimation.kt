/*
 * Animates the held value to 1 with a critically damped spring, so it settles without overshoot,
 * and the call suspends until it ends.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

private class SpringScaleAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke() {
        animatable.animateTo(1f, spring(stiffness = 420f, dampingRatio = 1f))
    }
}
