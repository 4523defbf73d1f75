/*
 * Shows a number that animates toward target over 900 ms with fast-out-slow-in easing, formatted
 * with no decimals. An effect copies target into a remembered float state, and animateFloatAsState
 * tweens from the current value to that state.
 */
package app.swipeback

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

@Composable
fun AnimatedNumber(
    target: Double,
    modifier: Modifier = Modifier,
    style: androidx.compose.ui.text.TextStyle,
    color: androidx.compose.ui.graphics.Color,
) {
    // Starts at 0, so the first display counts up from zero.
    val value = androidx.compose.runtime.remember { androidx.compose.runtime.mutableFloatStateOf(0f) }
    val animated by animateFloatAsState(
        targetValue = value.floatValue,
        animationSpec = tween(durationMillis = 900, easing = FastOutSlowInEasing),
        label = "num"
    )
    // Reruns only when target changes, narrowing it to Float; a new target during a tween
    // continues from the current animated value.
    LaunchedEffect(target) {
        value.floatValue = target.toFloat()
    }
    // Shows the settled value once the animation is within half a unit of it
    Text(
        text = if (kotlin.math.abs(animated - value.floatValue) > 0.5f) String.format("%.0f", animated.toDouble()) else String.format("%.0f", value.floatValue.toDouble()),
        modifier = modifier,
        style = style,
        color = color
    )
}
