/*
 * Draws a grouped bar chart of daily intake and exercise as a function object that takes a
 * DrawScope. Each DayStat gets an equal-width slot holding two bars, with its label centred
 * underneath. A dashed line marks targetIntake. The bars and the line share one vertical scale, so
 * their heights can be compared directly.
 */
package app.ui

import android.graphics.Paint
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class WeightChartDrawer(
    private val points: List<DayStat>,
    private val targetIntake: Double,
    private val gridColor: Color,
    private val textColor: Int,
    private val intakeColor: Color,
    private val exerciseColor: Color
) : (DrawScope) -> Unit{
    override fun invoke(scope: DrawScope) {
        val w = scope.size.width
        val h = scope.size.height
        val pad = scope.run { 12.dp.toPx() }
        val bottomPad = scope.run { 26.dp.toPx() }
        val chartW = w - pad * 2
        val chartH = h - bottomPad

        // Each point gets an equal slot. For example, 7 points across a 700px chart width give
        // slotW 100, and each bar is then 26px wide.
        val slotW = chartW / points.size.coerceAtLeast(1)
        val barW = slotW * 0.26f

        // The scale is the larger of the tallest value and the target, plus 15% headroom. For
        // example, a max of 2000 against a target of 1800 gives a scale of 2300, so the tallest
        // bar reaches about 87% of chartH.
        val localMax = points.maxOf { maxOf(it.intake, it.exercise) }.coerceAtLeast(targetIntake)
        val scale = localMax * 1.15f

        // Y grows downward, so the line sits at one minus the ratio. A target of 1800 on a scale
        // of 2300 lands about 22% below the top.
        val targetY = (1f - targetIntake.toFloat() / scale.toFloat()) * chartH
        scope.drawLine(
            color = gridColor,
            start = Offset(pad, targetY),
            end = Offset(w - pad, targetY),
            strokeWidth = 2f,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 8f))
        )

        val textPaint = android.graphics.Paint().apply {
            textSize = scope.run { 12.sp.toPx() }
            color = textColor
            textAlign = Paint.Align.CENTER
        }

        points.forEachIndexed { index, stat ->
            val x = pad + slotW * index

            val intakeHeight = (stat.intake / scale * chartH).toFloat()
            if (intakeHeight > 0f) {
                // The intake bar starts at 16% of the slot and the exercise bar at 56%, which
                // leaves a 14% gap between the two 26%-wide bars. Bars with zero height are
                // skipped.
                scope.drawRoundRect(
                    color = intakeColor,
                    topLeft = Offset(x + slotW * 0.16f, h - bottomPad - intakeHeight),
                    size = Size(barW, intakeHeight),
                    cornerRadius = CornerRadius(6f, 6f)
                )
            }

            val exerciseHeight = (stat.exercise / scale * chartH).toFloat()
            if (exerciseHeight > 0f) {
                scope.drawRoundRect(
                    color = exerciseColor,
                    topLeft = Offset(x + slotW * 0.56f, h - bottomPad - exerciseHeight),
                    size = Size(barW, exerciseHeight),
                    cornerRadius = CornerRadius(6f, 6f)
                )
            }

            // The label is centred under its slot and clamped 8px inside the padding so edge
            // labels stay visible. It is drawn through the native canvas because textPaint is an
            // android.graphics.Paint.
            scope.drawContext.canvas.nativeCanvas.drawText(
                stat.label,
                (x + slotW / 2f).coerceIn(pad + 8f, w - pad - 8f),
                h - 6f,
                textPaint
            )
        }
    }
}
