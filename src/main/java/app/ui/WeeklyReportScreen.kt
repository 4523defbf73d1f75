/*
 * Builds a seven-day report from the database: daily meal and exercise calories, plus weight
 * records for the same date range. Calories arrive as observed lists keyed by date string, and
 * weights are loaded once. Both are merged onto the fixed list of dates so that days without data
 * count as zero. The screen derives summary figures from these per-day stats, then passes the
 * stats and the weights to two canvas charts that share a 32dp left axis strip.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.swipeback.GlassCard
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.Dates
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.data.WeightRecord
import java.time.LocalDate
import java.util.Locale

/**
 * Indexed by ISO day-of-week value (Monday = 1 … Sunday = 7), so slot 0 is an unused placeholder.
 */
private val chineseWeekdays = listOf("", "一", "二", "三", "四", "五", "六", "日")

@Composable
fun WeeklyReportScreen(profile: UserProfile?) {
    val context = LocalContext.current
    // Remembered so the window and the query bounds stay fixed for this composition, even across
    // midnight.
    val dates = remember { Dates.lastNDays(7) }
    val startDate = dates.first().toString()
    val endDate = dates.last().toString()
    val db = remember { AppDatabase.get(context) }

    // Starts as an empty list, so every day reads as zero until the first database emission
    // arrives.
    val mealKcalList by db.mealRecordDao().kcalByDate(startDate, endDate)
        .collectAsStateWithLifecycle(listOf())
    val exerciseKcalList by db.exerciseRecordDao().kcalByDate(startDate, endDate)
        .collectAsStateWithLifecycle(listOf())

    // Weight records for the period, loaded once
    var weights by remember { mutableStateOf<List<WeightRecord>>(emptyList()) }
    // Keyed on Unit, so it runs once on entry. Until it completes, weights is empty and the weight
    // row and card stay hidden.
    LaunchedEffect(Unit) {
        weights = LoadWeightRangeTask(db, startDate, endDate)
    }

    // Keys are date strings, so lookups use date.toString(). If a date appears more than once,
    // associate keeps the last value.
    val mealMap: Map<String, Double> = mealKcalList.associate { it.date to it.kcal }
    val exerciseMap: Map<String, Double> = exerciseKcalList.associate { it.date to it.kcal }

    val days: List<DayStat> = dates.map { date: LocalDate ->
        val weekday = date.dayOfWeek.value
        // A date with no row in either map becomes 0.0, so all seven days always get a bar slot.
        DayStat(
            label = chineseWeekdays[weekday],
            intake = mealMap[date.toString()] ?: 0.0,
            exercise = exerciseMap[date.toString()] ?: 0.0,
        )
    }
    // With no profile, the target falls back to 2000 kcal.
    val targetKcal = profile?.let { NutritionGoals.targetKcal(it) } ?: 2000.0

    // Stats
    val daysWithMeal = days.count { it.intake > 0.0 }
    // Counts a day as on track when its intake lies in the closed range 1..target. A day with 0
    // kcal, or 2100 against a 2000 target, does not count.
    val onTrackDays = days.count { it.intake >= 1.0 && it.intake <= targetKcal }
    // Averages only the days that have meals. For example, 1500 and 2100 on two days give 1800,
    // not 3600/7.
    val avgIntake = if (daysWithMeal > 0) {
        days.filter { it.intake > 0.0 }.sumOf { it.intake } / daysWithMeal
    } else 0.0
    val totalBurned = days.sumOf { it.exercise }
    // Last minus first (range() returns oldest first). Records of 70.0 then 68.5 give -1.5.
    val weightDelta = if (weights.size >= 2) {
        weights.last().kg - weights.first().kg
    } else null

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The subtitle below shows the window as month/day of the first and last dates.
        Text("近 7 天报告", style = MaterialTheme.typography.headlineSmall)
        Text(
            "${dates.first().monthValue}/${dates.first().dayOfMonth} – ${dates.last().monthValue}/${dates.last().dayOfMonth}",
            style = MaterialTheme.typography.bodySmall,
        )

        // ── Summary stats card ──
        GlassCard(Modifier.fillMaxWidth().summaryCardStyle()) {
            StatRow("记录天数", "${daysWithMeal}/7")
            StatRow("达标率（1~目标）", "$onTrackDays/7")
            StatRow("日均摄入", "${"%.0f".format(avgIntake)} kcal")
            StatRow("运动消耗", "${"%.0f".format(totalBurned)} kcal")
            // Zero shows as "+0.0". A negative value already carries its own minus sign from
            // formatting.
            weightDelta?.let { d ->
                val sign = if (d >= 0) "+" else ""
                StatRow("体重变化", "$sign${String.format(Locale.getDefault(), "%.1f", d)} kg")
            }
        }

        // ── Calorie bar chart ──
        GlassCard(Modifier.fillMaxWidth()) {
            Text("每日热量", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(8.dp))
            WeekChart(days = days, targetKcal = targetKcal)
            Spacer(Modifier.height(6.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                LegendDot(MaterialTheme.colorScheme.primary)
                Text("摄入")
                LegendDot(MaterialTheme.colorScheme.tertiary)
                Text("运动")
                LegendDot(MaterialTheme.colorScheme.outline)
                Text("目标", modifier = Modifier.padding(start = 4.dp))
            }
        }

        // ── Weight trend ──
        if (weights.size >= 2) {
            GlassCard(Modifier.fillMaxWidth()) {
                Text("体重趋势", style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                WeightLineChart(weights = weights, dates = dates)
            }
        }
    }
}

@Composable
@JvmName("LegendDot")
internal fun LegendDot(color: Color) {
    // Radius is half the smaller side, so the circle fills the 10dp square.
    androidx.compose.foundation.Canvas(
        modifier = Modifier.size(10.dp),
        onDraw = {
            drawCircle(color, radius = size.minDimension / 2f)
        },
    )
}

@Composable
internal fun StatRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary)
    }
}

/**
 * Draws side-by-side intake and exercise bars per day on a shared vertical scale, with a
 * horizontal target line.
 */
@Composable
internal fun WeekChart(days: List<DayStat>, targetKcal: Double) {
    val barColorIntake = MaterialTheme.colorScheme.primary
    val barColorExercise = MaterialTheme.colorScheme.tertiary
    val axisColor = MaterialTheme.colorScheme.outline
    val labelColor = MaterialTheme.colorScheme.outline.toArgb()

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(176.dp),
            onDraw = {
                val axisPx = 32.dp.toPx()
                val count = days.size
                val w = size.width - axisPx
                val h = size.height
                val maxVal = (days.maxOfOrNull { it.intake + it.exercise } ?: 500.0).coerceAtLeast(targetKcal)
                // Spreads the bars evenly between the left and right padding
                fun barX(index: Int): Float = (size.width - 2 * axisPx) * index / count + axisPx
                fun valueToY(value: Double): Float = (h * (1 - (value / maxVal))).toFloat()
                fun barWidth(count: Int): Float = (w / count) * 0.35f

                // Axis lines
                drawLine(axisColor, Offset(axisPx, 0f), Offset(axisPx, h))
                drawLine(axisColor, Offset(axisPx, h), Offset(size.width, h))

                // Y-axis labels (0 / target / max)
                drawContext.canvas.nativeCanvas.apply {
                    val paint = android.graphics.Paint().apply {
                        textAlign = android.graphics.Paint.Align.RIGHT
                        textSize = 20f
                        color = labelColor
                    }
                    drawText("0", axisPx - 4f, h, paint)
                    // Uses the same mapping as valueToY, so the label lines up with the target
                    // line.
                    drawText("${targetKcal.toInt()}", axisPx - 4f, h * (1 - targetKcal / maxVal).toFloat(), paint)
                    drawText("${maxVal.toInt()}", axisPx - 4f, 14f, paint)
                }

                for ((i, day) in days.withIndex()) {
                    // x is the right edge of the intake bar, and left works back to barX(i). The
                    // exercise bar then starts 2px right of x.
                    val x = barX(i) + barWidth(days.size)
                    val bwI = barWidth(days.size)
                    val left = x - bwI

                    // Intake bar
                    if (day.intake > 0) {
                        // With h = 400px and maxVal 2000, an intake of 1000 gives top = 200. The
                        // bar runs from there down to the baseline.
                        val top = valueToY(day.intake)
                        drawRoundRect(
                            barColorIntake,
                            topLeft = Offset(left, top),
                            size = Size(bwI, h - top ),
                            cornerRadius = CornerRadius(4f, 4f),
                        )
                    } else {
                        // Zero: draw a small dot marker
                        drawCircle(axisColor.copy(alpha = 0.35f), radius = 2f, center = Offset(x, h - 1f))
                    }

                    // Exercise bar
                    if (day.exercise > 0) {
                        val top = valueToY(day.exercise)
                        drawRoundRect(
                            barColorExercise,
                            topLeft = Offset(x + 2f, top),
                            size = Size(bwI, h - top),
                            cornerRadius = CornerRadius(4f, 4f),
                        )
                    }
                }

                // Target line
                drawLine(
                    axisColor,
                    Offset(axisPx, valueToY(targetKcal)),
                    Offset(size.width, valueToY(targetKcal)),
                    strokeWidth = 1f,
                )
            },
        )
    }
}

/**
 * Plots weight points on each date's slot and joins them with straight segments. Days without a
 * record are skipped, so segments bridge the gaps.
 */
@Composable
internal fun WeightLineChart(weights: List<WeightRecord>, dates: List<LocalDate>) {
    val lineColor = MaterialTheme.colorScheme.primary
    val dotColor = MaterialTheme.colorScheme.outline.toArgb()
    // Only one weight per date string survives here, the last one in the list.
    val weightByDate = weights.associate { it.date to it.kg }

    // Only draw available weight points, linked by dates
    val points = dates.mapIndexedNotNull { i, date ->
        weightByDate[date.toString()]?.let { w -> Pair(i, w) }
    }
    if (points.size < 2) return

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        onDraw = {
            val axisPx = 32.dp.toPx()
            val w = size.width - axisPx
            val h = size.height
            val minW = points.minOf { it.second }.toFloat()
            val maxW = maxOf(points.maxOf { it.second }.toFloat(), minW + 0.5f)
            // Maps a weight onto the chart height between min and max
            fun valueToY(value: Double): Float =
                ((1 - (value - minW) / (maxW - minW)) * (size.height - 4.dp.toPx())).toFloat()
            fun point(i: Int) = Offset(
                x = axisPx + (w * points[i].first) / (dates.size - 1),
                y = valueToY(points[i].second),
            )

            // Line through points
            for (i in 0 until points.size - 1) {
                // Consecutive points in this list follow date order, because they were collected
                // by walking dates.
                drawLine(lineColor, point(i), point(i + 1), strokeWidth = 2.5f)
            }

            // Dots
            for (i in points.indices) {
                drawCircle(lineColor, radius = 5f, center = point(i))
            }

            // Axis
            drawLine(Color(dotColor), Offset(axisPx, 0f), Offset(axisPx, h))
            drawLine(Color(dotColor), Offset(axisPx, h), Offset(size.width, h))

            // Min/max labels
            drawContext.canvas.nativeCanvas.apply {
                val paint = android.graphics.Paint().apply {
                    textAlign = android.graphics.Paint.Align.RIGHT
                    textSize = 18f
                    color = dotColor
                }
                // Labels show the padded scale bounds, which for a flat series is 0.5 above the
                // actual maximum.
                drawText(String.format("%.1f", maxW), axisPx - 4f, 14f, paint)
                drawText(String.format("%.1f", minW), axisPx - 4f, h, paint)
            }
        },
    )
}
