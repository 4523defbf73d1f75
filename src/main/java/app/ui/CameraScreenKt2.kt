package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.form.AnalysisFilter

/**
 * The facade name the Java content lambdas (AppRootStateContent) and DrawSpinnerLambda use for
 * CameraScreen.kt: the screen, its gradient stops and its glow arc (drawBlurredArc = drawGlowArc).
 */
object CameraScreenKt2 {
    val gradientStart: Color get() = app.ui.gradientStart
    val gradientEnd: Color get() = app.ui.gradientEnd

    fun drawBlurredArc(
        scope: DrawScope, color: Color, radius: Float, center: Offset, startAngle: Float,
        sweepAngle: Float, strokeWidth: Float, blurRadius: Float, alpha: Float,
    ) = scope.drawGlowArc(color, radius, center, startAngle, sweepAngle, strokeWidth, blurRadius, alpha)

    @JvmStatic
    @Composable
    fun CameraScreen(
        onCaptured: (String, AnalysisFilter?, String?) -> Unit,
        onBack: (() -> Unit)?,
        onResult: ((String) -> Unit)?,
    ) = app.ui.CameraScreen(onCaptured, onBack, onResult)
}
