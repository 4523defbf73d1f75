/*
 * Implements a one-argument function whose work depends on kind: kind 0 reads a Density receiver
 * and returns a pixel offset built from the two float states, while any other kind writes alpha
 * and vertical translation into a GraphicsLayerScope and returns Unit.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class AnimatedLayerLambda(
    private val motion: State<Float>,
    private val slide: State<Float>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? = when (kind) {
        // kind 0 — offset from motion/slide state
        0 -> with(receiver as Density) {
            // For example, motion 1 and slide 0 give x = 70 dp and y = -60 dp before rounding to
            // pixels.
            val xOffset = motion.value * 40 + 30
            val yOffset = -60 - slide.value * 30
            IntOffset(x = xOffset.dp.roundToPx(), y = yOffset.dp.roundToPx())
        }

        // other kinds — alpha/translation layer transform
        else -> {
            val scope = receiver as GraphicsLayerScope
            scope.alpha = motion.value
            scope.translationY = slide.value
            Unit
        }
    }
}
