/*
 * Draws a full-width header with a centered title and a tappable close glyph at the top end. A tap
 * on the glyph fires a haptic tap, then calls the caller's onContinue callback.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Header with the packaged-product title and a close button at the top end. */
@Composable
internal fun CloseButton(onContinue: () -> Unit) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The explicit Center alignment overrides the Box's TopStart default, so the title sits in
        // the middle while the glyph is pinned to the corner.
        Text("检测到包装商品", Modifier.align(Alignment.Center))
        Text(
            "✕",
            Modifier
                .align(Alignment.TopEnd)
                .clickable { Haptics.tap(); onContinue() }
                .padding(4.dp),
            color = Color(0xFF8A8E93),
            fontSize = 18.sp,
        )
    }
}
