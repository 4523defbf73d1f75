/*
 * Suspending block that springs a shared Animatable up to 1f with critical damping (dampingRatio
 * 1f), so it settles without overshoot; it is meant to be launched inside a coroutine scope.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

class AnimateToVisible(private val animatable: Animatable<Float, AnimationVector1D>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(
            targetValue = 1f,
            animationSpec = spring(dampingRatio = 1f, stiffness = 420f)
        )
    }
}
