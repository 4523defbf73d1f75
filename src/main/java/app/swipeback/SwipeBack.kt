/*
 * Slides the wrapped content right while the user drags from the left edge, and calls onBack if
 * the drag ends far enough out. The pointer handler reads touches in the Initial pass, keeps a
 * clamped horizontal offset and snaps an Animatable to it. graphicsLayer reads that Animatable to
 * shift the content. On release the offset resets to zero, instantly after onBack or with a spring
 * otherwise.
 */
package app.swipeback

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun SwipeBack(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The gesture coroutine outlives recompositions, so it reads onBack through this state to call
    // the latest lambda without restarting input handling.
    val currentOnBack = rememberUpdatedState(onBack)
    val animOffset = remember { Animatable(0f) }
    Box(
        modifier = modifier
            .graphicsLayer {
                // Reading the value inside graphicsLayer updates the layer on each drag step
                // without recomposing content.
                translationX = animOffset.value
            }
            .pointerInput(enabled) {
                // pointerInput is keyed on enabled, so toggling it restarts this block, and a
                // disabled box tracks no gestures.
                if (!enabled) return@pointerInput
                val edgeWidthPx = 60.dp.toPx()
                val thresholdPx = 80.dp.toPx()
                val maxOffsetPx = 400.dp.toPx()
                awaitEachGesture {
                    // The Initial pass sees the down before children do, even if they would
                    // consume it.
                    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    // Only start when touch begins at left edge
                    if (down.position.x > edgeWidthPx) return@awaitEachGesture
                    var dragTotalX = 0f
                    var totalDx = 0f
                    var dragging = false
                    while (true) {
                        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
                        val anyDown = event.changes.any { it.pressed }
                        val dx = event.changes.fold(0f) { acc, change -> acc + change.positionChange().x }
                        totalDx += dx
                        // totalDx is net movement, so leftward motion delays crossing the slop.
                        if (!dragging && totalDx > viewConfiguration.touchSlop) dragging = true
                        if (dragging && dx != 0f) {
                            // Clamped to 0..400 dp, so a leftward drag never moves content past
                            // its resting position.
                            dragTotalX = (dragTotalX + dx).coerceIn(0f, maxOffsetPx)
                            event.changes.forEach { it.consume() }
                            scope.launch { animOffset.snapTo(dragTotalX) }
                        }
                        if (!anyDown) break
                    }
                    // Released: dismiss or snap back
                    val shouldBack = dragTotalX > thresholdPx
                    if (shouldBack) {
                        currentOnBack.value()
                        scope.launch { animOffset.snapTo(0f) }
                    } else {
                        scope.launch { animOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = Spring.StiffnessMediumLow)) }
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
