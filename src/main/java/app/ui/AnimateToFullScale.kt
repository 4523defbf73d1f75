/*
 * Springs an Animatable to 1f with critical damping (ratio 1), so it settles without overshooting.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun AnimateToFullScale(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1f, spring(dampingRatio = 1f, stiffness = 300f))
}
