/*
 * Shows a splash screen with the brand logo, title, tagline and one random quote, then fades out
 * and calls onFinish. The first LaunchedEffect plays a spring entrance, waits 1.3 s and sets
 * leaving. Setting leaving flips the fade target to 0 and restarts the second effect, which waits
 * for the fade to end before calling onFinish. A tap sets leaving early through the same path.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import kotlinx.coroutines.delay

private val QUOTES = listOf(
    "你记录的每一餐，都是身体的一份账单",
    "坚持记录 21 天，你会重新认识自己的餐桌",
    "没有记录，就没有发生",
    "拍照三秒钟，清楚一整天",
    "热量不会说谎，记录让它现形",
    "今天记的这餐，是下周体重的伏笔",
    "吃得明白，才能瘦得清楚",
    "每一次记录，都在给未来的自己投票",
    "别小看记录，它是所有改变的起点",
    "看清盘子里有什么，才知道身体得到什么",
    "记录不是束缚，是掌握",
    "瘦下来的人，都先学会了记账——饮食的账",
)

/** 启动页：品牌 Logo + 品牌名 +「每一卡，都算数」+ 一条随机句子（热量相关）。
 *  交互：入场动画后 1.3s 自动淡出进入、点任意处立即进入。 */
@Composable
fun SplashScreen(onFinish: () -> Unit) {
    // remember keeps one quote for the life of this screen, so recompositions during the
    // animations do not pick a new one.
    val quote = remember { QUOTES.random() }
    // Runs from 0 to 1 and drives both the glow alpha and the logo scale below.
    val entrance = remember { Animatable(0f) }
    var leaving by remember { mutableStateOf(false) }
    // Stays at 1 while shown and animates to 0 over 450 ms once leaving becomes true.
    val fade by animateFloatAsState(
        targetValue = if (leaving) 0f else 1f,
        animationSpec = tween(450),
        label = "fade",
    )

    // The timer and the tap both call this; setting leaving to true again does not change state,
    // so a second call does not restart the fade.
    fun leave() { leaving = true }

    // 入场动画 + 自动进入计时
    LaunchedEffect(Unit) {
        // animateTo suspends until the spring settles, so the 1300 ms delay counts from the end of
        // the entrance, not from the first composition.
        entrance.animateTo(1f, spring(dampingRatio = 0.75f, stiffness = 320f))
        delay(1300)
        leave()
    }
    // 点击跳过只处理一次
    var skipHandled by remember { mutableStateOf(false) }
    // 退场动画结束后收起
    LaunchedEffect(leaving) {
        // The 450 ms matches tween(450), so onFinish runs once the fade has reached 0; change both
        // together. The first run, with leaving false, does nothing.
        if (leaving) { delay(450); onFinish() }
    }

    GradientBackground {
        Box(
            modifier = Modifier.fillMaxSize().alpha(fade).clickable {
                // The flag lets only the first tap call leave. The Box stays clickable while it
                // fades out.
                if (!skipHandled) {
                    skipHandled = true
                    leave()
                }
            }, // 点任意处跳过
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Logo（3D 发光：底层品牌色柔光 + 入场回弹缩放）
                Box(contentAlignment = Alignment.Center) {
                    Box(
                        Modifier.size(148.dp).alpha(entrance.value * 0.35f).background(
                            Brush.radialGradient(listOf(Color(0xFF00E39C), Color.Transparent)),
                            CircleShape,
                        )
                    )
                    // Scale goes from 0.6 at entrance 0 to 1.0 at entrance 1. A damping ratio
                    // below 1 lets the spring overshoot, so the logo briefly grows past full size.
                    BrandLogo(Modifier.scale(0.6f + entrance.value * 0.4f))
                }
                Spacer(Modifier.height(24.dp))
                Text("热量计", color = Color(0xFF00795B), fontSize = 40.sp, fontWeight = FontWeight.Bold, letterSpacing = (-0.5).sp)
                Spacer(Modifier.height(6.dp))
                Text("每一卡，都算数", color = Color(0xFF00795B).copy(alpha = 0.85f), fontSize = 15.sp)

                Spacer(Modifier.height(34.dp))
                // 玻璃卡片：一条随机"精神小食粮"（热量记录相关）
                Box(
                    Modifier.clip(RoundedCornerShape(20.dp))
                        .background(Color(0xCC062B21))
                        .padding(horizontal = 22.dp, vertical = 16.dp),
                ) {
                    Text("『 $quote 』", color = Color(0xFFEAFFF6), fontSize = 17.sp,
                        fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                }
                Spacer(Modifier.height(40.dp))
                Text("点击任意处进入", color = IOSSecondaryLabel, fontSize = 12.sp)
            }
        }
    }
}

/** 品牌 Logo：96dp 圆角图标。 */
@Composable
fun BrandLogo(modifier: Modifier = Modifier) {
    // The size and the 22 dp corner clip are applied after the caller's modifier.
    BrandLogoImage(modifier.size(96.dp).clip(RoundedCornerShape(22.dp)))
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [SplashScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun updateSplashScreen(onFinish: () -> Unit, changed: Int): Any {
    // Passes only onFinish to SplashScreen; the result is always Unit.
    SplashScreen(onFinish)
    return Unit
}
