package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.bravato.app.iosui.drawLegendDot

/**
 * color holds Compose Color's packed value bits. They are rebuilt through toULong without
 * conversion.
 */
internal class ReportCanvasDrawer(val color: Long, val kind: Int) : (DrawScope) -> Unit {

    /**
     * The radius is half the smaller side, so the circle fits inside the canvas.
     */
    override fun invoke(scope: DrawScope): Unit {
        // Kind 0 fills the canvas with a circle; any other kind draws the legend dot
        if (kind == 0) scope.drawCircle(Color(color.toULong()), scope.size.minDimension / 2.0f)
        else drawLegendDot(Color(color.toULong()), scope)
    }
}
