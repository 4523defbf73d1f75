/*
 * Shows the splash: picks a random slogan, keeps a scale animation and a fade flag, and passes
 * them to a one-shot effect and to the content class that draws them. Once the flag turns true,
 * screen opacity animates from 1 to 0 over 450 ms.
 */
@file:JvmName("SplashScreenKt")

package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.bravato.app.R
import kotlin.random.Random

private val slogans = listOf(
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

@Composable
internal fun brandLogo(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.logo),
        contentDescription = "热量计",
        modifier = modifier
            .size(96.dp)
            .clip(RoundedCornerShape(22.dp)),
    )
}

@Composable
internal fun splashScreen(onFinish: () -> Unit) {
    // Remembered, so the slogan stays fixed across recompositions.
    val title = remember { slogans[Random.nextInt(slogans.size)] }
    val scale = remember { Animatable(0f) }
    val alpha = remember { mutableStateOf(false) }

    // The animated value starts at its first target, 1, so the screen appears at full opacity
    // without fading in.
    val target = if (alpha.value) 0f else 1f
    val fade = animateFloatAsState(
        targetValue = target,
        animationSpec = tween(450),
        label = "fade",
    )

    // Keyed on Unit, the effect starts once when the splash enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        PulseAnimationEffect(scale, onFinish, alpha)
    }

    AppTheme(null) {
        SplashScreenContent(onFinish, fade, scale, title).Content()
    }
}
