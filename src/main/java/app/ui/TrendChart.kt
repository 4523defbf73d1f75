/*
 * Draws a line chart into a DrawScope, and each TrendChart is itself the drawing lambda, so it can
 * go wherever a (DrawScope) -> Unit is expected. Each call scales the points between a padded
 * minimum and maximum and joins neighbours with round-capped segments. It then marks every point
 * with a ring and writes one-decimal value labels for the first and last points near the bottom
 * edge.
 */
package app.ui

import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 折线图的绘制逻辑：连线、数据点以及首尾两点的数值标签。
 */
class TrendChart(
    private val points: ArrayList<Pair<Int, Double>>,
    private val labels: List<String>,
    private val lineColor: Color,
    private val textColor: Int,
) : (DrawScope) -> Unit {
    /**
     * points must be non-empty, because min(), max(), first() and last() throw on an empty list.
     */
    override fun invoke(scope: DrawScope) {
        val padX = scope.toPx(12.dp)
        val padTop = scope.toPx(20.dp)
        val values = points.map { it.second }
        // Padding by 0.4 keeps the extreme points off the edges: values from 3.2 to 3.8 give a
        // vertical range of 2.8 to 4.2.
        val minV = (values.min() - 0.4).toFloat()
        val maxV = (values.max() + 0.4).toFloat()
        val lastSemesterIndex = labels.size - 1
        val labelPaint = Paint().apply {
            textSize = scope.toPx(11.sp)
            color = textColor
            textAlign = Paint.Align.CENTER
        }
        // dropLast(1) stops one short so points[i + 1] stays in range; a single point draws no
        // segment.
        for (i in points.indices.dropLast(1)) {
            scope.drawLine(
                color = lineColor,
                start = Offset(
                    barX(padX, scope, lastSemesterIndex, points[i].first),
                    scope.valueToY(padTop, minV, maxV, points[i].second),
                ),
                end = Offset(
                    barX(padX, scope, lastSemesterIndex, points[i + 1].first),
                    scope.valueToY(padTop, minV, maxV, points[i + 1].second),
                ),
                strokeWidth = 4f,
                cap = StrokeCap.Round,
            )
        }
        for (point in points) {
            val cx = barX(padX, scope, lastSemesterIndex, point.first)
            val cy = scope.valueToY(padTop, minV, maxV, point.second)
            // The white dot of radius 3 drawn over this radius 7 dot leaves a coloured ring.
            scope.drawCircle(lineColor, radius = 7f, center = Offset(cx, cy))
            scope.drawCircle(
                Color.White,
                radius = 3f,
                center = Offset(cx, cy),
            )
        }
        // Each label is centred on its point's x after clampTo with padX and width minus padX, and
        // sits 2 px above the bottom; %.1f turns 3.46 into 3.5.
        fun drawValueLabel(point: Pair<Int, Double>) {
            val x = barX(padX, scope, lastSemesterIndex, point.first)
                .clampTo(padX, scope.size.width - padX)
            scope.drawContext.canvas.nativeCanvas.drawText(
                String.format("%.1f", point.second),
                x,
                scope.size.height - 2f,
                labelPaint,
            )
        }
        // With a single point, both calls draw the same label at the same spot.
        drawValueLabel(points.first())
        drawValueLabel(points.last())
    }
}
