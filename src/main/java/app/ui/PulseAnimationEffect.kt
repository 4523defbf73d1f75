package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun PulseAnimationEffect(
    pulse: Animatable<Float, AnimationVector1D>,
    onFinish: () -> Unit,
    sloganVisible: MutableState<Boolean>
) {
    // Run the pulse to completion, pause, reveal the slogan, then finish
    pulse.animateTo(1f, animationSpec = tween(600))
    // animateTo suspends until the pulse reaches 1f, so onFinish runs about 600 + 1300 + 450 =
    // 2350 ms after start.
    delay(1300)
    sloganVisible.value = true
    delay(450)
    onFinish()
}
