/*
 * Builds an on-device diet analysis page from stored meal records. DietAnalysisScreen reads every
 * logged meal up to today once and hands the converted entries to DietAnalysisEntries.
 * DietAnalysisEntries holds the selected range index as state, reruns the analysis for a 7 or 30
 * day window, and asks NutritionGoals for a target when a profile exists. RangeBar and BulletBar
 * draw gauges with a good band and an animated value. The trailing functions give Java callers
 * entry points for redrawing the screen and writing the range selection.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableIntState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bravato.app.data.DietAnalysis
import com.bravato.app.data.KVStore
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.store.MealLogStore
import com.bravato.app.store.todayKey

@Composable
fun DietAnalysisScreen(
    store: KVStore,
    profile: UserProfile?,
    onBack: () -> Unit,
) {
    // remember has no keys, so the store is read only when this call first enters composition;
    // newer records show up only after the screen re-enters composition.
    val entries = remember {
        // The fixed start key plus todayKey() as the end requests the whole history up to today,
        // and each record keeps only its date, meal type and raw items JSON.
        MealLogStore.rangeEntries(store, "0000-01-01", todayKey()).map {
            DietAnalysis.DietEntry(it.date, it.mealType, it.itemsJson)
        }
    }
    DietAnalysisEntries(entries, profile, onBack)
}

@Composable
fun DietAnalysisEntries(
    entries: List<DietAnalysis.DietEntry>,
    profile: UserProfile?,
    onBack: () -> Unit,
) {
    // Index 0 means 7 days and 1 means 30 days, as the switch in the page content labels them.
    val rangeIndex = remember { mutableIntStateOf(0) }
    // rangeIndex must stay 0 or 1, or this lookup throws; index 1 gives a 30 day window.
    val range = listOf(7, 30)[rangeIndex.intValue]
    // Switching ranges reruns the analysis, while todayKey() is read again only when one of these
    // keys changes.
    val result = remember(rangeIndex.intValue, entries) {
        DietAnalysis.analyzeEntries(entries, range, todayKey())
    }
    // This is null without a profile; the intake card then shows no target bar.
    val myTarget = profile?.let { NutritionGoals.targetKcal(it) }

    AppPage(title = "饮食分析", subtitle = "基于真实记录 · 纯本地分析", onBack = onBack) {
        // The range switch, then the empty hint or the analysis cards (DietAnalysisEntries2.kt).
        DietAnalysisEntries(result, rangeIndex, myTarget, range)
    }
}

/**
 * Padding is applied before background, so the translucent white fill sits 20dp in from each side.
 */
@Composable fun WhiteCard(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth().padding(horizontal = 20.dp)
            .background(Color.White.copy(alpha = 0.72f)),
    ) { content() }
}

@Composable
fun RangeBar(
    value: Float, min: Float, max: Float,
    minGood: Float, maxGood: Float,
) {
    // animT starts at 0, so the first target is 0 and the effect's switch to 1 slides the marker
    // in from the left over 700 ms; later value changes animate from the old position.
    var animT by remember { mutableIntStateOf(0) }
    LaunchedEffect(value) { animT = 1 }
    val animProgress by animateFloatAsState(
        targetValue = ((value - min) / (max - min)).coerceIn(0f, 1f) * animT,
        animationSpec = tween(700), label = "range",
    )
    Canvas(modifier = Modifier.fillMaxWidth().height(10.dp)) {
        val w = size.width; val h = size.height
        val r = h / 2f
        // Maps a fraction of the range to a clamped x position
        fun x(frac: Float): Float = frac.coerceIn(0f, 1f) * w
        drawRoundRect(Color(0xFFF2F2F7), topLeft = Offset(0f, 0f),
            size = Size(w, h), cornerRadius = CornerRadius(r, r))
        // With min 0, max 100, a good band of 20 to 50 and a 200 px canvas, the band starts at x
        // 40 and is 60 px wide.
        val span = max - min
        drawRoundRect(Color(0xFFCDEBDD), topLeft = Offset(x((minGood - min) / span), 0f),
            size = Size(x((maxGood - minGood) / span), h), cornerRadius = CornerRadius(r, r))
        val markerX = x(animProgress)
        // The 4 px marker is centred on the value but clamped at the left edge, so a value at min
        // draws from x 0 rather than -2.
        drawRoundRect(FoodColors.darkGreen, topLeft = Offset((markerX - 2f).coerceAtLeast(0f), 0f),
            size = Size(4f, h), cornerRadius = CornerRadius(2f, 2f))
    }
}

@Composable
fun BulletBar(
    value: Float, min: Float, max: Float,
    goodStart: Float, goodEnd: Float, markerAt: Float, markerLabel: String,
) {
    var animT by remember { mutableIntStateOf(0) }
    LaunchedEffect(value) { animT = 1 }
    val animProgress by animateFloatAsState(
        targetValue = ((value - min) / (max - min)).coerceIn(0f, 1f) * animT,
        animationSpec = tween(700), label = "bullet",
    )
    Column(verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start) {
        Canvas(modifier = Modifier.fillMaxWidth().height(12.dp)) {
            val w = size.width; val h = size.height
            val r = h / 2f; val span = max - min
            // Maps a fraction of the range to a clamped x position
            fun x(frac: Float): Float = frac.coerceIn(0f, 1f) * w
            Stroke()
            drawRoundRect(Color(0xFFFFF1DC), topLeft = Offset(0f, 0f),
                size = Size(w, h), cornerRadius = CornerRadius(r, r))
            drawRoundRect(Color(0xFFDCF2E7),
                topLeft = Offset(x((goodStart - min) / span), 0f),
                size = Size(x((goodEnd - goodStart) / span), h),
                cornerRadius = CornerRadius(r, r))
            // The gradient fill grows from the left edge to the animated value, over the track and
            // the good band.
            drawRoundRect(Brush.horizontalGradient(listOf(Color(0xFF6CE8B4), FoodColors.primary)),
                topLeft = Offset(0f, 0f),
                size = Size(x(animProgress), h), cornerRadius = CornerRadius(r, r))
            // This marker is not animated; its 3 px line is centred on markerAt, so at either end
            // half of it falls outside the canvas.
            val markX = x((markerAt - min) / span)
            drawRect(Color(0xFF27343B), topLeft = Offset(markX - 1.5f, 0f),
                size = Size(3f, h))
        }
        Text(markerLabel, color = IOSSecondaryLabel, fontSize = 10.sp)
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [DietAnalysisScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun updateDietAnalysisScreen(store: KVStore, profile: UserProfile?, onBack: () -> Unit, changed: Int): Any {
    DietAnalysisScreen(store, profile, onBack)
    return Unit
}

/** The range switch's tap: select the tapped range, with a tick. */
@JvmName("selectRange")
fun selectDietRange(index: Int, selected: MutableIntState): Any {
    selected.intValue = index
    Haptics.tick()
    return Unit
}
