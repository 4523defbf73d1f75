/*
 * Fades a shared Animatable down to 0f on a critically damped spring (stiffness 560f) and then
 * runs onFinished, but only while visible is true.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FadeOutThen(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onFinished: () -> Any?,
    private val visible: MutableState<Boolean>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!visible.value) return
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = spring(dampingRatio = 1f, stiffness = 560f)
        )
        // This is reached only if animateTo runs to its end; a cancelled animation throws
        // CancellationException, so onFinished is skipped.
        onFinished.invoke()
    }
}
