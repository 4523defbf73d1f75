/*
 * Draws a 40dp icon button with an 18dp SF symbol tinted dark green and centred. It optionally
 * adds an accessibility description, then passes a press scale of 0.92 and onClick to
 * pressableScale.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
internal fun GlassIconButtonContent(
    onClick: () -> Unit,
    contentDescription: String?,
    sfName: String,
) {
    val sizeMod = Modifier.size(40.dp)
    // When contentDescription is null, no semantics are added.
    val withSemantics = if (contentDescription != null) {
        sizeMod.semantics { this.contentDescription = contentDescription }
    } else {
        sizeMod
    }
    val pressModifier = withSemantics.pressableScale(scale = 0.92f, onClick = onClick)
    Box(
        modifier = pressModifier,
        contentAlignment = Alignment.Center,
    ) {
        SFSymbol(sfName, tint = FoodColors.darkGreen, size = 18.dp)
    }
}
