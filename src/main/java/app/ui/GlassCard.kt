/*
 * Lays out content in a column drawn as a rounded card: one shape from cornerRadius clips, fills
 * with VeGlassFloor and draws a 1 dp VeBorder outline.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A glass card with its own corner radius and inner padding (the login form's cards and fields). */
@Composable
fun GlassCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 20.dp,
    contentPadding: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(cornerRadius)
    // The caller's modifier runs first, clipping precedes the fill so it follows the corners, and
    // padding comes last so it insets the content inside the border without moving it.
    Column(
        modifier.clip(shape).background(VeGlassFloor).border(1.dp, VeBorder, shape).padding(contentPadding),
        content = content,
    )
}
