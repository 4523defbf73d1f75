/*
 * Draws an animated scan overlay into a DrawScope each time it is invoked: glowing corner
 * brackets, a dashed rounded frame, a sweeping scan band and two counter-rotating arcs. Everything
 * is placed inside one inset box derived from width and height. The four State values are read
 * inside invoke, so the caller animates them: phase drives brightness and bracket colour,
 * dashOffset the dash shift, scanProgress the band position and spinAngle the arcs.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.sin

internal class DrawSpinnerLambda(
    private val width: Float,
    private val height: Float,
    private val phase: androidx.compose.runtime.State<Float>,
    private val dashOffset: androidx.compose.runtime.State<Float>,
    private val scanProgress: androidx.compose.runtime.State<Float>,
    private val spinAngle: androidx.compose.runtime.State<Float>,
    ) : (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit {
    override fun invoke(p0: androidx.compose.ui.graphics.drawscope.DrawScope): Unit {
        val drawScope: DrawScope = p0
        // The box is inset 14% at each side and 24% at top and bottom; a 1000 by 1000 area gives
        // left 140, right 860, top 240 and bottom 760, so w is 720 and h is 520.
        val left       = width  * 0.14f
        val right      = width  * 0.86f
        val top        = height   * 0.24f
        val bottom     = height   * 0.76f
        val w          = right  - left
        val h          = bottom - top
        // One sine period per unit of phase, so pulse swings between 0.2 and 0.9; it scales the
        // alpha of every bracket layer.
        val pulse      = 0.55f + 0.35f * sin(phase.value * 2f * PI.toFloat())
        val corner     = minOf(w, h) * 0.14f
        val strokeW    = 4.0f
        // Each corner point is paired with two arm vectors pointing inward along x and along y,
        // each as long as corner (72.8 in the example above).
        val cornerSegs = listOf(
            Offset(left,  top   ) to listOf(Offset(corner, 0f), Offset(0f, corner)),
            Offset(right, top   ) to listOf(Offset(-corner, 0f), Offset(0f, corner)),
            Offset(right, bottom) to listOf(Offset(-corner, 0f), Offset(0f,-corner)),
            Offset(left,  bottom) to listOf(Offset(corner,  0f), Offset(0f,-corner)),
        )
        // Corner brackets, colour cycling between gradientStart and gradientEnd
        for ((i, seg) in cornerSegs.withIndex()) {
            val (pivot, pairs) = seg
            // Adding i * 0.25 staggers the corners on one shared cycle, and the % 2f with the fold
            // below gives a triangle wave; corner 1 at phase 0.6 gives 1.45, folded to 0.55. A
            // negative remainder from a negative phase is clamped to 0 by coerceIn.
            val t_bc = (i * 0.25f + phase.value * 2f) % 2f  // synced color cycle
            val tri_bc = if (t_bc < 1f) t_bc else 2f - t_bc
            val bracketA = tri_bc.coerceIn(0f, 1f)
            val col = androidx.compose.ui.graphics.Color(
                CameraScreenKt2.gradientStart.red   + bracketA * (CameraScreenKt2.gradientEnd.red   - CameraScreenKt2.gradientStart.red),
                CameraScreenKt2.gradientStart.green + bracketA * (CameraScreenKt2.gradientEnd.green - CameraScreenKt2.gradientStart.green),
                CameraScreenKt2.gradientStart.blue  + bracketA * (CameraScreenKt2.gradientEnd.blue  - CameraScreenKt2.gradientStart.blue),
                CameraScreenKt2.gradientStart.alpha + bracketA * (CameraScreenKt2.gradientEnd.alpha - CameraScreenKt2.gradientStart.alpha),
            )
            for ((dx, dy) in pairs) {
                val end = Offset(pivot.x + dx, pivot.y + dy)
                // Glow layer 1 — wide, very soft, blurred through the framework paint
                drawScope.drawContext.canvas.drawLine(
                    p1 = pivot, p2 = end,
                    paint = androidx.compose.ui.graphics.Paint().apply {
                        this.color = col; style = androidx.compose.ui.graphics.PaintingStyle.Stroke
                        this.strokeWidth = strokeW * 2.6f
                        this.strokeCap = androidx.compose.ui.graphics.StrokeCap.Round
                        // Set after color, because assigning color also resets the paint's alpha.
                        this.alpha = 0.60f * pulse
                        asFrameworkPaint().maskFilter = android.graphics.BlurMaskFilter(
                            12f, android.graphics.BlurMaskFilter.Blur.NORMAL)
                    }
                )
                // Glow layers 2-3 — concentrated line
                drawScope.drawLine(col.copy(alpha = 0.35f * pulse), pivot, end, strokeWidth = strokeW * 2.4f, cap = StrokeCap.Round)
                drawScope.drawLine(col.copy(alpha = 0.70f * pulse), pivot, end, strokeWidth = strokeW * 1.6f, cap = StrokeCap.Round)
                // Core
                drawScope.drawLine(col.copy(alpha = 1.00f * pulse), pivot, end, strokeWidth = strokeW,        cap = StrokeCap.Round)
            }
        }

        // Marching ants
        val dp      = (w + h) * 2f
        val offset  = dashOffset.value * dp
        val dashCol = CameraScreenKt2.gradientStart.copy(alpha = 0.28f)
        drawScope.drawRoundRect(
            color        = dashCol,
            topLeft      = Offset(left, top),
            size         = androidx.compose.ui.geometry.Size(w, h),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(18f, 18f),
            style        = androidx.compose.ui.graphics.drawscope.Stroke(
                width      = 2.5f,
                pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(
                    floatArrayOf(6f, dp / 10f - 6f), offset),
            ),
        )

        // Scanline sweep
        val scanY = top + h * scanProgress.value
        // The rect height h * 0.12 equals 2 * sw, so the rect covers exactly the gradient from
        // scanY - sw to scanY + sw; h 520 gives sw 31.2 and a band 62.4 tall.
        val sw    = h * 0.06f
        val scanGrad = androidx.compose.ui.graphics.Brush.verticalGradient(
            colors = listOf(Color.Transparent,
                CameraScreenKt2.gradientEnd.copy(alpha = 0.22f),
                Color.Transparent),
            startY = scanY - sw, endY = scanY + sw,
        )
        drawScope.drawRect(brush = scanGrad, topLeft = Offset(left, scanY - sw),
            size = Size(w, h * 0.12f))
        val scanLine = CameraScreenKt2.gradientStart.copy(alpha = 0.75f)
        drawScope.drawLine(color = scanLine, start = Offset(left + w * 0.05f, scanY),
            end = Offset(right - w * 0.05f, scanY), strokeWidth = 2.0f)

        // Spinning neon ring in gradientEnd, with glow
        val cx      = left + w / 2f;  val cy = top + h / 2f
        // Radius is 21% of the shorter side, and spinAngle is scaled to degrees, so a value of
        // 0.25 starts the outer arc at 90.
        val radius  = minOf(w, h) * 0.21f
        val angle1  = spinAngle.value * 360f
        val circleA = 0.55f + 0.35f * sin(phase.value * 2f * PI.toFloat())
        // Glow outer
        CameraScreenKt2.drawBlurredArc(drawScope, CameraScreenKt2.gradientEnd,
            radius, Offset(cx, cy), angle1, 285f, 3.5f, 14f, circleA * 0.85f)
        // Core
        val col1 = CameraScreenKt2.gradientEnd.copy(alpha = circleA)
        // The 285-degree sweep leaves a 75-degree gap, which makes the rotation visible.
        drawScope.drawArc(color = col1,
            startAngle = angle1, sweepAngle = 285f, useCenter = false,
            topLeft = Offset(cx - radius, cy - radius),
            size    = androidx.compose.ui.geometry.Size(radius * 2f, radius * 2f),
            style   = androidx.compose.ui.graphics.drawscope.Stroke(width = 3.5f, cap = StrokeCap.Round))
        // Inner counter-rotating ring in gradientStart
        val r2    = radius * 0.70f
        // Subtracting the spin turns the inner arc the opposite way, and the added 60 offsets it;
        // spinAngle 0.25 gives 330 against the outer arc's 90.
        val angle2 = 360f - spinAngle.value * 360f + 60f
        CameraScreenKt2.drawBlurredArc(drawScope, CameraScreenKt2.gradientStart,
            r2, Offset(cx, cy), angle2, 200f, 2.5f, 12f, circleA * 0.80f)
        val col2 = CameraScreenKt2.gradientStart.copy(alpha = circleA * 0.95f)
        drawScope.drawArc(color = col2,
            startAngle = angle2, sweepAngle = 200f, useCenter = false,
            topLeft = Offset(cx - r2, cy - r2),
            size    = androidx.compose.ui.geometry.Size(r2 * 2f, r2 * 2f),
            style   = androidx.compose.ui.graphics.drawscope.Stroke(width = 2.5f, cap = StrokeCap.Round))
    }
}
