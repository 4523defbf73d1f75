/*
 * Packs several animation callbacks into one callable that reads a shared Float state and picks
 * its behaviour by kind. Kind 0 sets a layer's alpha, kinds 1 and 2 compute pixel offsets, kind 3
 * draws a progress ring, and any other kind draws a rotating pair of arcs. The caller must pass
 * the receiver type that the kind expects, or the cast throws ClassCastException.
 */
package app.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

class CenterHintAction(private val state: androidx.compose.runtime.State<Float>, private val kind: Int) {
    operator fun invoke(o: Any): Any {
        return when (kind) {
            0 -> { val s = o as GraphicsLayerScope; s.alpha = state.value; Unit }
            // With state 0.5, x = 0.5*60-40 = -10dp and y = 0.5*40+60 = 80dp, each rounded to
            // pixels by the given density.
            1 -> { val d = o as Density; IntOffset(d.roundToPx(((state.value * 60f - 40.dp.value).dp)), d.roundToPx(((state.value * 40f + 60f).dp))) }
            // With state 1, x = 20-50 = -30dp and y = 30+330 = 360dp, so the point moves left and
            // down as the state rises.
            2 -> { val d = o as Density; IntOffset(d.roundToPx(((20.dp.value - state.value * 50f).dp)), d.roundToPx(((state.value * 30f + 330f).dp))) }
            3 -> {
                val d = o as DrawScope
                val stroke = d.toPx(9.dp)
                // A full light track starts at -90 degrees, which is the top of the circle, and is
                // drawn under the progress arc.
                d.drawArc(Color(0xFFE8F5EF), -90f, 360f, false,
                    style = Stroke(stroke, cap = StrokeCap.Round))
                // The sweep scales with the state, so 0.25 fills a quarter of the ring clockwise
                // from the top.
                d.drawArc(
                    brush = Brush.sweepGradient(listOf(Color(0xFF00C389), Color(0xFF00A870), Color(0xFF00795B))),
                    startAngle = -90f, sweepAngle = state.value * 360f, useCenter = false,
                    style = Stroke(stroke, cap = StrokeCap.Round),
                )
            }
            else -> {
                val d = o as DrawScope
                // The width here is 10 raw pixels, while kind 3 converts 9dp through the density.
                val stroke = Stroke(width = 10f, cap = StrokeCap.Round)
                d.drawArc(
                    color = Color.White.copy(alpha = 0.18f), startAngle = 0f, sweepAngle = 360f,
                    useCenter = false, style = stroke,
                )
                // The start angle turns with the state, and the second arc stays 180 degrees
                // behind the first, so both circle together over the faint track.
                val start = 360f * state.value
                d.drawArc(
                    color = Color.White, startAngle = start, sweepAngle = 100f,
                    useCenter = false, style = stroke,
                )
                d.drawArc(
                    color = Color(0xFFB9FFE3), startAngle = 180f + start, sweepAngle = 40f,
                    useCenter = false, style = stroke,
                )
            }
        }
    }
}

// The call form used above: the Density's conversion of a Dp, given as an argument.
private fun Density.roundToPx(dp: androidx.compose.ui.unit.Dp): Int = dp.roundToPx()
private fun Density.toPx(dp: androidx.compose.ui.unit.Dp): Float = dp.toPx()
