/*
 * Draws the splash screen from state that its caller owns. A full-screen box takes its opacity
 * from the alpha state and holds a centered column: a glowing logo, two fixed text lines, the
 * chosen slogan in a rounded card, and a tap hint. The logo size and glow opacity both follow the
 * current value of the scale animation, so this screen redraws as that value moves. A tap anywhere
 * calls onFinish, and nothing here starts or stops either animation.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds read-only views of the animation state. The caller drives alpha and scale.
 */
internal class SplashScreenContent(
    private val onFinish: () -> Unit,
    private val alpha: State<Float>,
    private val scale: Animatable<Float, AnimationVector1D>,
    private val title: String,
) {
    @Composable
    fun Content() {
        val theme = MaterialTheme
        // Reading alpha.value here fades the whole screen together, tap hint included. The click
        // area covers the full screen, so any tap calls onFinish, even mid-animation.
        Box(
            Modifier
                .fillMaxSize()
                .alpha(alpha.value)
                .clickable { onFinish.invoke() },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 品牌区：光晕 + 轻盈的 logo
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    // Glow opacity is scale times 0.35, so the glow is invisible at scale 0 and
                    // reaches 0.35 at scale 1.
                    Box(
                        modifier = Modifier
                            .size(148.dp)
                            .alpha(scale.value * 0.35f)
                            .background(
                                brush = Brush.radialGradient(
                                    colors = listOf(Color(0xFF00E39C), Color.Transparent),
                                ),
                                shape = CircleShape,
                            ),
                    )
                    // The logo grows from 60% to full size as scale goes from 0 to 1. At 0.5 it is
                    // 0.6 + 0.2 = 0.8.
                    brandLogo(Modifier.scale(0.6f + 0.4f * scale.value))
                }

                Spacer(Modifier.height(24.dp))

                Text(
                    text = "热量计",
                    style = theme.typography.displaySmall,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF00795B),
                )

                Spacer(Modifier.height(6.dp))

                Text(
                    text = "每一卡，都算数",
                    style = theme.typography.bodyMedium,
                    color = Color(0xFF00795B).copy(alpha = 0.85f),
                )

                Spacer(Modifier.height(34.dp))

                // 随机文案 — 引言卡片
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xCC062B21))
                        .padding(horizontal = 22.dp, vertical = 16.dp),
                ) {
                    // The slogan is wrapped in corner brackets and centered, so a slogan that
                    // wraps onto several lines stays balanced in the card.
                    Text(
                        text = "『 $title 』",
                        style = theme.typography.titleMedium,
                        fontWeight = FontWeight.Medium,
                        fontSize = 17.sp,
                        textAlign = TextAlign.Center,
                        color = Color(0xFFEAFFF6),
                    )
                }

                Spacer(Modifier.height(40.dp))

                // Uses the theme's outline color rather than the fixed green above, so it follows
                // the active color scheme.
                Text(
                    text = "点击任意处进入",
                    style = theme.typography.labelMedium,
                    color = theme.colorScheme.outline,
                )
            }
        }
    }
}
