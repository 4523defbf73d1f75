package com.bravato.app.iosui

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
    // There are no keys, so the whole log up to today is read once while this screen stays
    // composed. New meals appear only after the screen is re-entered.
    val entries = remember {
        MealLogStore.rangeEntries(store, "0000-01-01", todayKey()).map {
            DietAnalysis.DietEntry(it.date, it.mealType, it.itemsJson)
        }
    }
    // Rendering takes the entries directly and never touches the store.
    DietAnalysisEntries(entries, profile, onBack)
}

@Composable
fun DietAnalysisEntries(
    entries: List<DietAnalysis.DietEntry>,
    profile: UserProfile?,
    onBack: () -> Unit,
) {
    var rangeIndex by remember { mutableIntStateOf(0) }
    // Index 0 means 7 days and 1 means 30 days. This order must match the chip labels built from
    // the same indexes below.
    val range = listOf(7, 30)[rangeIndex]
    // This is recomputed only when rangeIndex or entries change. todayKey() is read inside, so a
    // date rollover has no effect until one of those keys changes.
    val result = remember(rangeIndex, entries) {
        DietAnalysis.analyzeEntries(entries, range, todayKey())
    }
    // This is null without a profile. The hints then fall back to the "not set" texts.
    val myTarget = profile?.let { NutritionGoals.targetKcal(it) }
    var entered by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) { entered = 1 }

    AppPage(title = "饮食分析", subtitle = "基于真实记录 · 纯本地分析", onBack = onBack) {
        // The range toggle sits inside the non-empty branch, so it is shown only while the
        // selected range has data.
        if (result.days == 0) {
            Text(
                text = "还没有饮食记录\n在「Add Food」添加几餐后再回来看分析。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(20.dp),
            )
        } else {
            // Range toggle
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                listOf("7天", "30天").forEachIndexed { i, text ->
                    val sel = i == rangeIndex
                    androidx.compose.material3.FilterChip(
                        selected = sel,
                        onClick = { rangeIndex = i },
                        label = { Text(text) },
                    )
                }
            }

            // Insight
            WhiteCard {
                Text(result.insight, color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.padding(horizontal = 20.dp))
            }
            Spacer(Modifier.height(12.dp))

            // Scores
            val scores = listOf(
                Triple("均衡度", result.macroBalance, "与 40/30/30 比例的接近程度"),
                Triple("目标匹配", result.targetMatch, myTarget?.let { "目标 $it kcal · 平均 ${result.avgKcal}" } ?: "未设置目标"),
                Triple("规律性", result.regularity, "${range}天内有记录的天数占比"),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                scores.forEach { (name, score, hint) ->
                    Box(modifier = Modifier.weight(1f)) {
                        WhiteCard {
                            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
                                Text(name, color = FoodColors.primary, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(score.toString(), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = FoodColors.darkGreen)
                                    Spacer(Modifier.width(2.dp))
                                    Text("/100", fontSize = 11.sp, color = IOSSecondaryLabel)
                                }
                                // The good band is 0–0, so it draws with zero width. The fill
                                // shows score/100 of the width, and a bare marker sits at 50.
                                BulletBar(score.toFloat(), 0f, 100f, 0f, 0f, 50f, "")
                                Text(hint, color = IOSSecondaryLabel, fontSize = 9.sp)
                                Text(scoreLabelDa(score), color = FoodColors.primary, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(12.dp))

            // Macro distribution
            WhiteCard {
                Column(modifier = Modifier.padding(20.dp)) {
                    Text("宏量比例", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = FoodColors.darkGreen)
                    Spacer(Modifier.height(2.dp))
                    Text("参考 40/30/30 · 实际按总热量折算", color = IOSSecondaryLabel, fontSize = 10.sp)
                    Spacer(Modifier.height(10.dp))
                    // These literals exceed Int range, so they use the Long Color overload, which
                    // reads the low 32 bits as ARGB.
                    val macros = listOf(
                        Triple("碳水", result.carbRatio, Color(4287559872.toLong())),
                        Triple("蛋白", result.proteinRatio, Color(4288436812.toLong())),
                        Triple("脂肪", result.fatRatio, Color(4292582656.toLong())),
                    )
                    macros.forEach { (name, ratio, color) ->
                        Row(verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(vertical = 4.dp)) {
                            Text(name, color = Color.Black, fontSize = 12.sp, modifier = Modifier.width(36.dp))
                            Spacer(Modifier.width(8.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                // The ratio is a percent on a 0–100 scale with a 30–50 band. A
                                // ratio of 40 puts the marker at 40% of the width, inside the
                                // band.
                                RangeBar(ratio.toFloat(), 0f, 100f, 30f, 50f)
                            }
                            Spacer(Modifier.width(8.dp))
                            Text("$ratio%", fontWeight = FontWeight.Bold, color = color, fontSize = 13.sp)
                        }
                    }
                }
            }
            Spacer(Modifier.height(12.dp))

            // Key indicators
            SectionHeader(title = "核心指标", subtitle = "$range 日均")
            Row(modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                val metrics = listOf(
                    Pair("日均热量", "${result.avgKcal} kcal"),
                    Pair("日均蛋白", "${result.proteinPerDay} g"),
                    Pair("记录天数", "${result.daysWithData} / $range"),
                    Pair("目标", myTarget?.let { "$it kcal" } ?: "—"),
                )
                // Even indexes each start a column holding that item and the next one, and odd
                // indexes are skipped. Four metrics give two columns: kcal/protein and
                // days/target. getOrNull keeps an odd count from going out of bounds.
                metrics.forEachIndexed { idx, _ ->
                    if (idx % 2 == 0) {
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            listOfNotNull(metrics[idx], metrics.getOrNull(idx + 1)).forEach { (label, value) ->
                                Box(modifier = Modifier.weight(1f)) {
                                    WhiteCard {
                                        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
                                            Text(label, color = FoodColors.primary, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                                            Spacer(Modifier.height(4.dp))
                                            Text(value, fontSize = 17.sp, fontWeight = FontWeight.Bold,
                                                color = MaterialTheme.colorScheme.onSurface)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Padding comes before background, so the translucent fill is inset 20dp on each side, including
 * inside narrow weighted cards.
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
    // animT is 0 on the first frame and set to 1 right after, so the bar grows from 0 instead of
    // appearing already filled. Later value changes relaunch the effect, but animT is already 1,
    // so the bar animates from the old position to the new one.
    var animT by remember { mutableIntStateOf(0) }
    LaunchedEffect(value) { animT = 1 }
    // Example: value 45 with min 0 and max 100 gives a target of 0.45. The ratio is clamped to
    // 0..1 before the animT factor is applied.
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
        // The band starts at (minGood - min)/span and its width is (maxGood - minGood)/span. For
        // 30–50 on 0–100 with w = 200px, that is start 60px and width 40px.
        val span = max - min
        drawRoundRect(Color(0xFFCDEBDD), topLeft = Offset(x((minGood - min) / span), 0f),
            size = Size(x((maxGood - minGood) / span), h), cornerRadius = CornerRadius(r, r))
        val markerX = x(animProgress)
        // The 4px marker is centred on markerX. Its left edge is clamped so a value at min stays
        // inside the track.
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
            // The gradient fill always starts at the left edge and is x(animProgress) wide.
            drawRoundRect(Brush.horizontalGradient(listOf(Color(0xFF6CE8B4), FoodColors.primary)),
                topLeft = Offset(0f, 0f),
                size = Size(x(animProgress), h), cornerRadius = CornerRadius(r, r))
            // The 3px marker is centred on markerAt. For 50 on a 0–100 scale it lands at
            // mid-width.
            val markX = x((markerAt - min) / span)
            drawRect(Color(0xFF27343B), topLeft = Offset(markX - 1.5f, 0f),
                size = Size(3f, h))
        }
        // An empty label still takes a text row plus the 4dp spacing.
        Text(markerLabel, color = IOSSecondaryLabel, fontSize = 10.sp)
    }
}
