/*
 * Wraps content in a rounded translucent card with a drop shadow, a white diagonal gradient fill
 * and a 1 dp gradient border, all drawn on one shared corner shape, and places the content at the
 * top start.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/// Frosted "liquid glass" card: a translucent diagonal highlight, a bright-to-faint
/// luminous rim, and a soft depth shadow.
@Composable
fun LiquidGlass(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 26.dp,
    shape: RoundedCornerShape? = null,
    content: @Composable () -> Unit,
) {
    // A passed shape overrides cornerRadius, so the shadow, clip and border always share one
    // outline.
    val cornerShape = shape ?: RoundedCornerShape(cornerRadius)
    // The order matters. The caller's modifier applies first. The shadow comes before the clip and
    // uses clip = false, so it stays visible outside the rounded edge. The clip precedes the fill,
    // so the gradient stops at the corners. Both gradients span a fixed 400 by 400 px diagonal, so
    // on a larger card the end colour holds past that point.
    val surface = Modifier
        .then(modifier)
        .shadow(
            elevation = 10.dp,
            shape = cornerShape,
            clip = false,
            spotColor = Color.Black.copy(alpha = 0.14f),
            ambientColor = Color.Black.copy(alpha = 0.10f),
        )
        .clip(cornerShape)
        .background(
            Brush.linearGradient(
                colors = listOf(
                    Color.White.copy(alpha = 0.42f),
                    Color.White.copy(alpha = 0.18f),
                ),
                start = Offset.Zero,
                end = Offset(400f, 400f),
            ),
        )
        .border(
            width = 1.dp,
            brush = Brush.linearGradient(
                colors = listOf(
                    Color.White.copy(alpha = 0.85f),
                    Color.White.copy(alpha = 0.12f),
                ),
                start = Offset.Zero,
                end = Offset(400f, 400f),
            ),
            shape = cornerShape,
        )
    Box(modifier = surface, contentAlignment = Alignment.TopStart) {
        content()
    }
}
