package com.bravato.app.iosui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** How long each tip stays before the next one fades in. */
private const val TIP_MS = 2500L

/**
 * Full-screen "recognising" layer: two counter-rotating arcs over a dimmed page and one tip at a
 * time from [tips], cycling. A new [recognizeId] (a new recognition run) starts again at the
 * first tip.
 */
@Composable
fun RecognizingOverlay(recognizeId: Int, tips: List<String>) {
    val turn by rememberInfiniteTransition(label = "recognizing").animateFloat(
        0f, 1f, infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart), label = "turn",
    )
    val tipIndex = remember(recognizeId) { mutableIntStateOf(0) }
    LaunchedEffect(recognizeId, tips.size) {
        while (tips.size > 1) {
            delay(TIP_MS)
            tipIndex.intValue = (tipIndex.intValue + 1) % tips.size
        }
    }
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.55f)), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Canvas(Modifier.size(88.dp)) { drawRecognizingArcs(turn) }
            Text("AI 正在识别…", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            if (tips.isNotEmpty()) {
                AnimatedContent(tips[tipIndex.intValue % tips.size], transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "tip") { tip ->
                    Text(tip, color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
                }
            }
        }
    }
}

/** The spinner: an outer arc turning clockwise and an inner one turning the other way; [turn] is 0..1. */
fun DrawScope.drawRecognizingArcs(turn: Float) {
    val outer = Stroke(6.dp.toPx(), cap = StrokeCap.Round)
    drawArc(FoodColors.gradStart, turn * 360f - 90f, 110f, false, style = outer)
    val inset = 14.dp.toPx()
    drawArc(
        Color.White.copy(alpha = 0.85f), -turn * 360f + 90f, 80f, false,
        topLeft = androidx.compose.ui.geometry.Offset(inset, inset),
        size = androidx.compose.ui.geometry.Size(size.width - 2 * inset, size.height - 2 * inset),
        style = Stroke(4.dp.toPx(), cap = StrokeCap.Round),
    )
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** The spinner's drawing for a turn held in a state. */
fun drawRecognizingArcs(turn: MutableFloatState, scope: DrawScope): Any {
    scope.drawRecognizingArcs(turn.floatValue)
    return Unit
}
