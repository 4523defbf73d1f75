/*
 * Builds a seven-day report screen in Compose from meal, exercise and weight data read out of the
 * KVStore through the three stores. Each store's version flow is a remember key, so only the
 * affected query reruns when that store changes. Counts, averages and the weight delta are then
 * derived on every recomposition and feed the stat rows, three macro bars, a tappable
 * intake-versus-exercise bar chart and a weight line chart. A tap sets selIdx, which both shades a
 * column in the chart and shows a detail line under it, while reveal grows the bars from zero once
 * per days list.
 */
@file:JvmName("ReportScreenKt")

package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.KVStore
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.store.ExerciseStore
import com.bravato.app.store.MealLogStore
import com.bravato.app.store.WeightStore
import com.bravato.app.store.addDays
import com.bravato.app.store.todayKey
import com.bravato.app.store.weekdayIndexOf
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.round

// 近 7 日报告：记录天数 / 达标天数、平均摄入 / 运动消耗、体重变化；
// 营养均值 / 天（三宏）；每日摄入 vs 运动图表（可点选某天）；体重趋势折线。
internal val WEEK_SHORT = listOf("日", "一", "二", "三", "四", "五", "六")
/**
 * Faint line color shared by the section dividers and the weight chart's baseline.
 */
internal val HAIRLINE = Color.Black.copy(alpha = 0.08f)
internal val EX_COLOR = Color(0xFF4FC3F7)   // 运动系列与碳水进度条的颜色

// 摄入/运动 图例小圆点
@Composable
private fun LegendDot(color: Color) {
    // The drawing is handed to drawLegendDot with the canvas as scope, so this 10 dp canvas gets a
    // circle of 5 dp radius.
    Canvas(Modifier.size(10.dp)) { drawLegendDot(color, this) }
}

/** The legend dot's drawing: a full circle in the canvas. */
fun drawLegendDot(color: Color, scope: DrawScope) {
    // minDimension keeps the circle inside a canvas that isn't square; a 30 by 20 px canvas gets a
    // 10 px radius.
    scope.drawCircle(color, radius = scope.size.minDimension / 2)
}

// 三宏均值进度行：超出目标时改用橙色，进度最多填满 100%
@Composable
private fun MacroBar(label: String, value: Double, goal: Double, barColor: Color) {
    Column {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(label, fontSize = 12.sp, color = IOSSecondaryLabel)
            // The over-goal color applies only when value is strictly above goal, so hitting the
            // goal exactly stays green.
            Text(
                "${d0(value)} / ${d0(goal)} g",
                fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                color = if (value > goal) Color(0xFFF0A030) else FoodColors.DarkGreen
            )
        }
        Spacer(Modifier.height(5.dp))
        Box(
            Modifier.fillMaxWidth().height(6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(Color.Black.copy(alpha = 0.06f))
        ) {
            // Goals under 1 g are treated as 1 so the ratio never divides by zero; value 150
            // against goal 100 gives 1.5, capped to a full bar, and the bar also takes the
            // over-goal color.
            val frac = min(1f, (value / if (goal < 1) 1.0 else goal).toFloat())
            Box(
                Modifier.fillMaxWidth(frac).fillMaxHeight()
                    .clip(RoundedCornerShape(3.dp))
                    .background(if (value > goal) Color(0xFFF0A030) else barColor)
            )
        }
    }
}

@Composable
fun ReportScreen(store: KVStore, profile: UserProfile?, onBack: () -> Unit) {
    val today = todayKey()
    // Index 0 is six days ago and index 6 is today, so first() and last() are the window ends
    // handed to the stores; keying on today moves the window when the date changes.
    val days = remember(today) { (6 downTo 0).map { addDays(today, -it) } }
    val mealVer by MealLogStore.version.collectAsState()
    val wVer by WeightStore.version.collectAsState()
    val exVer by ExerciseStore.version.collectAsState()

    val kcal = remember(days, mealVer) { MealLogStore.kcalByDate(store, days.first(), days.last()) }
    val entries = remember(days, mealVer) { MealLogStore.rangeEntries(store, days.first(), days.last()) }
    val exKcal = remember(days, exVer) { ExerciseStore.kcalByDate(store, days.first(), days.last()) }
    // This is not keyed on days; the window filter is applied on every recomposition below
    // instead.
    val weightsAll = remember(wVer) { WeightStore.all(store) }

    // Only the lower bound is applied, and wIn keeps the order WeightStore.all returns, which
    // first() and last() below use as oldest and newest.
    val wIn = weightsAll.filter { it.date >= days.first() }
    // Days with no record become 0.0, so kcalA and exA line up index for index with days.
    val kcalA = days.map { kcal[it] ?: 0.0 }
    val exA = days.map { exKcal[it] ?: 0.0 }
    // Without a profile, fixed defaults apply: 2000 kcal, 100 g protein, 60 g fat and 250 g carbs.
    val target = profile?.let { NutritionGoals.targetKcal(it) } ?: 2000.0
    val pTgt = profile?.let { NutritionGoals.targetProteinG(it) } ?: 100.0
    val fTgt = profile?.let { NutritionGoals.targetFatG(it) } ?: 60.0
    val cTgt = profile?.let { NutritionGoals.targetCarbsG(it) } ?: 250.0

    val logged = kcalA.count { it > 0 }
    // A logged day is on target when its intake lies in 1..target inclusive; with target 2000,
    // days of 1800 and 2000 count but 2100 does not.
    val onTarget = kcalA.count { it in 1.0..target }
    // Days without intake are left out of the average, so 1800, 2100 and 2000 over three logged
    // days give about 1966.7.
    val avgKcal = if (logged > 0) kcalA.filter { it > 0 }.sum() / logged else 0.0
    val totalEx = exA.sum()
    // This needs at least two weigh-ins in the window; null shows "—". For example, 72.0 and 71.4
    // display "-0.6 kg".
    val weightDelta = if (wIn.size >= 2) wIn.last().kg - wIn.first().kg else null
    // Dividing by at least 1 keeps the macro averages at 0 rather than NaN when nothing is logged;
    // macros from every entry in the range are divided by logged days, not by 7.
    val dn = if (logged < 1) 1 else logged
    val avgP = entries.sumOf { it.proteinG } / dn
    val avgF = entries.sumOf { it.fatG } / dn
    val avgC = entries.sumOf { it.carbsG } / dn
    val maxV = kcalA.maxOrNull() ?: 0.0
    // indexOf returns the first day holding the peak, and that bar is drawn dark green; with all
    // zeros it is day 0.
    val maxIdx = kcalA.indexOf(maxV)

    val reveal = remember { Animatable(0f) }
    // Damping ratio 1 gives a spring with no overshoot, so the animated bars never rise past their
    // values before settling.
    LaunchedEffect(days) { reveal.snapTo(0f); reveal.animateTo(1f, spring(dampingRatio = 1f, stiffness = 40f)) }   // 图表入场动画
    var selIdx by remember { mutableStateOf<Int?>(null) }   // 点选的某天（摄入 vs 运动图表用）

    // Month and day are parsed as Int so leading zeros drop ("05" shows as 5); each key must split
    // into at least three parts.
    val dparts = days.first().split("-"); val dlast = days.last().split("-")
    AppPage("近7天报告",
        "${dparts[1].toInt()}/${dparts[2].toInt()} – ${dlast[1].toInt()}/${dlast[2].toInt()}",
        onBack) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 28.dp)) {

            Row(Modifier.fillMaxWidth().padding(top = 10.dp)) {
                Stat("记录天数", "$logged / 7", Modifier.weight(1f)); Stat("达标天数", "$onTarget 天", Modifier.weight(1f))
            }
            HorizontalDivider(Modifier.padding(vertical = 14.dp), thickness = 0.5.dp, color = HAIRLINE)
            Row(Modifier.fillMaxWidth()) {
                Stat("平均摄入", "${d0(avgKcal)} kcal", Modifier.weight(1f)); Stat("运动消耗", "共 ${d0(totalEx)} kcal", Modifier.weight(1f))
            }
            HorizontalDivider(Modifier.padding(vertical = 14.dp), thickness = 0.5.dp, color = HAIRLINE)
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                Column(Modifier.weight(1f)) {
                    // Zero or positive changes get an explicit plus sign, and negatives take their
                    // minus from d1, so no change shows "+0.0 kg".
                    Text(weightDelta?.let { (if (it >= 0) "+" else "") + d1(it) + " kg" } ?: "—",
                        fontSize = 26.sp, fontWeight = FontWeight.Bold, color = FoodColors.DarkGreen)
                    Spacer(Modifier.height(2.dp)); Text("体重变化 · ${wIn.size} 笔记录", fontSize = 12.sp, color = IOSSecondaryLabel)
                }
            }

            HorizontalDivider(Modifier.padding(vertical = 14.dp), thickness = 0.5.dp, color = HAIRLINE)
            Text("营养均值 / 天", fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = IOSSecondaryLabel)
            Spacer(Modifier.height(12.dp))
            MacroBar("蛋白质", avgP, pTgt, FoodColors.Primary)
            Spacer(Modifier.height(10.dp))
            MacroBar("脂肪", avgF, fTgt, Color(0xFFF0A030))
            Spacer(Modifier.height(10.dp))
            MacroBar("碳水", avgC, cTgt, EX_COLOR)

            HorizontalDivider(Modifier.padding(vertical = 16.dp), thickness = 0.5.dp, color = HAIRLINE)
            // —— 每日摄入 vs 运动消耗，点选某天显示摄入/运动/目标 ——
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("每日摄入 vs 运动", fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = IOSSecondaryLabel)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    LegendDot(FoodColors.Primary); Text(" 摄入 ", fontSize = 11.sp, color = IOSSecondaryLabel)
                    LegendDot(EX_COLOR); Text("运动", fontSize = 11.sp, color = IOSSecondaryLabel)
                }
            }
            Spacer(Modifier.height(10.dp))
            // With target 2000 the axis tops out at 2300 unless a day exceeds that, which keeps
            // the dashed target line below the top edge.
            val yMax = maxOf(maxV, 1.15 * target)   // y 轴上限：最高摄入与目标的 1.15 倍取大
            val selBg = FoodColors.DarkGreen.copy(alpha = 0.08f)
            GlassCard(Modifier.fillMaxWidth()) {
                Canvas(
                    Modifier.fillMaxWidth().height(160.dp).pointerInput(days) {
                        detectTapGestures { pos ->
                            val idx = (pos.x / (size.width.toFloat() / days.size)).toInt().coerceIn(0, days.size - 1)
                            selIdx = if (selIdx == idx) null else idx
                        }
                    }
                ) {
                    val slot = size.width / days.size
                    // The intake bar spans center - barW to center and the exercise bar center to
                    // center + barW, so each pair fills the middle half of its slot.
                    val barW = slot / 4
                    // 柱顶的 y 坐标，随入场动画从底部生长
                    fun yOf(v: Double) = size.height * (1f - (v / yMax).toFloat() * reveal.value)
                    // The highlight is drawn before the bars so they paint over it.
                    selIdx?.let { drawRect(selBg, Offset(slot * it, 0f), Size(slot, size.height)) }
                    for (i in days.indices) {
                        val center = slot * i + slot / 2
                        val inColor = if (i == maxIdx) FoodColors.DarkGreen else FoodColors.Primary
                        val inTop = yOf(kcalA[i]); val exTop = yOf(exA[i])
                        drawRect(inColor, Offset(center - barW, inTop), Size(barW, size.height - inTop))
                        drawRect(EX_COLOR, Offset(center, exTop), Size(barW, size.height - exTop))
                    }
                    // The target line ignores reveal, so it stays put while the bars grow; target
                    // 2000 on a 2300 axis puts it about 13% below the top.
                    val ty = size.height * (1f - (target / yMax).toFloat())
                    drawLine(
                        Color(0xFF9AA5A0), Offset(0f, ty), Offset(size.width, ty), strokeWidth = 1f,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 6f))
                    )
                }
            }
            // —— 点选某天的 摄入 / 运动 / 目标 详情行（超出目标时标出差值）——
            selIdx?.let { idx ->
                val v = kcalA[idx]; val ex = exA[idx]
                val over = v > target
                // WEEK_SHORT starts at 日, so weekdayIndexOf must return 0 to 6 in that order; the
                // exercise part is left out on days with zero exercise.
                val left = "${WEEK_SHORT[weekdayIndexOf(days[idx])]} · 摄入 ${d0(v)} kcal${if (ex > 0) " · 运动 ${d0(ex)}" else ""} · 目标 ${d0(target)}"
                val right = if (over) " · 超出 ${d0(v - target)}" else ""
                Text(
                    "$left$right", fontSize = 12.sp, fontWeight = FontWeight.Medium,
                    color = FoodColors.DarkGreen, modifier = Modifier.padding(top = 6.dp)
                )
            }

            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Text("虚线为每日目标 ${d0(target)} kcal", fontSize = 11.sp, color = Color(0xFF9AA5A0))
            }

            Spacer(Modifier.height(18.dp))

            // The chart appears under the same two-weigh-in condition that gives weightDelta a
            // value.
            if (wIn.size >= 2) {
                Text("体重趋势", fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = IOSSecondaryLabel)
                Spacer(Modifier.height(10.dp))
                // A later weigh-in on the same date overwrites an earlier one, so each day plots
                // the last value in wIn order.
                val wByDate = HashMap<String, Double>(); for (w in wIn) wByDate[w.date] = w.kg
                // Days without a weigh-in are skipped, so the line joins straight across gaps.
                val pts = days.mapIndexedNotNull { i, d -> wByDate[d]?.let { i to it } }
                // The 0.4 kg margin on each side keeps wMax above wMin even when every weight is
                // equal, so ys never divides by zero.
                val wMin = (pts.minOf { it.second } - 0.4).toFloat(); val wMax = (pts.maxOf { it.second } + 0.4).toFloat()
                Canvas(Modifier.fillMaxWidth().height(110.dp)) {
                    val span = (days.size - 1).coerceAtLeast(1)
                    fun xs(i: Int) = 12f + (size.width - 24f) * i / span
                    // Weights 72.0 and 71.4 give a 71.0 to 72.4 range, so 72.0 sits about 29% of
                    // the drawable height below the top, and 22 px stay free at the bottom.
                    fun ys(v: Double) = (size.height - 22f) * (1f - ((v - wMin) / (wMax - wMin))).toFloat()
                    for (k in 0 until pts.size - 1) {
                        val (i1, v1) = pts[k]; val (i2, v2) = pts[k + 1]
                        drawLine(Color(0xFFAB47BC), Offset(xs(i1), ys(v1)), Offset(xs(i2), ys(v2)), strokeWidth = 4f, cap = StrokeCap.Round)
                    }
                    // Points are drawn after the segments so each white-centred ring sits on top
                    // of the line.
                    pts.forEach { (i, v) -> drawCircle(Color(0xFFAB47BC), 7f, Offset(xs(i), ys(v))); drawCircle(Color.White, 3f, Offset(xs(i), ys(v))) }
                    drawLine(HAIRLINE, Offset(0f, size.height - 8f), Offset(size.width, size.height - 8f), strokeWidth = 1f)
                }
                Text(
                    "首 ${d1(wIn.first().kg)}kg → 最新 ${d1(wIn.last().kg)}kg",
                    fontSize = 11.sp, color = IOSSecondaryLabel, modifier = Modifier.padding(top = 4.dp)
                )
            }

            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
private fun Stat(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.Start) {
        Text(value, fontSize = 26.sp, fontWeight = FontWeight.Bold, color = FoodColors.DarkGreen)
        Spacer(Modifier.height(2.dp))
        Text(label, fontSize = 12.sp, color = IOSSecondaryLabel)
    }
}

// 1 位小数（如 71.2）
fun d1(d: Double): String {
    // Rounding to one decimal comes first and the sign is read from that result, so -0.04 rounds
    // to -0.0 and prints "0.0", not "-0.0".
    val r = round(d * 10) / 10
    val sign = if (r < 0) "-" else ""
    val a = abs(r)
    // The tenth digit is rounded again to absorb float error, since 71.2 minus 71 is slightly
    // above 0.2; kotlin.math.round rounds halves to even, so 0.25 prints "0.2".
    val i = a.toInt(); val f = round((a - i) * 10).toInt()
    return "$sign$i.$f"
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [ReportScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun updateReportScreen(store: KVStore, profile: UserProfile?, onBack: () -> Unit, changed: Int): Any {
    // Runs ReportScreen with the same three arguments; changed is not passed on, and Unit is
    // returned as Any.
    ReportScreen(store, profile, onBack)
    return Unit
}

/** Redraws [LegendDot] with the same arguments (the Java restart lambda's target). */
@Composable
fun updateLegendDot(color: Long, changed: Int): Any {
    // The Long is read back as ULong, the packed form Color holds, so a packed Color value
    // round-trips unchanged.
    LegendDot(Color(color.toULong()))
    return Unit
}
