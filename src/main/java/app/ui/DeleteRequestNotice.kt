/*
 * Renders a full-width notice bar saying that an account deletion request has been submitted. It
 * is an extension on AnimatedVisibilityScope, so it can only be called from inside an
 * AnimatedVisibility content block.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 设置页：注销请求已提交后显示的提示条。
 */
@Composable
internal fun AnimatedVisibilityScope.DeleteRequestNotice() {
    // Padding is applied after the background, so the CoralCTA fill also covers the 16 dp inset
    // around the centered text.
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(accentColor).padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text("注销请求已提交 · 30 天内清除", fontSize = 14.sp, color = Color.White, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
    }
}
