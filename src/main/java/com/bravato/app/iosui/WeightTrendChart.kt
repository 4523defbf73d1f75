/*
 * Draws a weight trend card: a header showing the change over the chosen period, a three-way range
 * switch, and an animated line chart with the first and last values beneath it. Weight entries are
 * filtered by the selected range's cutoff key. The filtered list drives the change label, the
 * chart and the end labels. A spring value grows from 0 to 1 after a recomposition changes the
 * filtered count, and the canvas reads it to draw the line left to right. Two helper functions let
 * Java callers redraw the chart and change the selected range.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableIntState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.store.addDays
import com.bravato.app.store.todayKey
import kotlin.math.round

@Composable
fun WeightTrendChart(weights: List<Pair<String, Double>>, modifier: Modifier = Modifier) {
    // Day counts pair by index with the labels below; selected indexes both lists.
    val ranges = listOf(7, 30, 365)
    val labels = listOf("周", "月", "年")
    var selected by remember { mutableIntStateOf(0) }
    val days = ranges[selected]
    val today = todayKey()
    val filtered = remember(weights, days) {
        // With days = 7 the cutoff is addDays(today, -6); keys are compared as strings, so an
        // entry is kept when its key sorts at or after the cutoff.
        weights.filter { it.first >= addDays(today, -(days - 1)) }
    }
    // Last minus first, e.g. 70.0 then 68.5 gives -1.5; null when there are too few points to
    // compare.
    val changeKg = if (filtered.size >= 2)
        filtered.last().second.toDouble() - filtered.first().second.toDouble() else null

    var shown by remember { mutableIntStateOf(0) }
    // Keyed on the filtered count, so the effect is re-run when that count changes; setting 1
    // starts the spring from 0.
    LaunchedEffect(filtered.size) { shown = 1 }
    val reveal by animateFloatAsState(
        targetValue = shown.toFloat(),
        animationSpec = spring(dampingRatio = 1f, stiffness = 90f),
        label = "trendReveal",
    )

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("体重趋势", color = Color(0xFF101816), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                if (changeKg != null) {
                    val sign = if (changeKg > 0) "+" else ""
                    // Only a loss uses the primary color; a gain or zero change shows orange, and
                    // only a gain gets a plus sign.
                    val color = if (changeKg < 0) FoodColors.primary else Color(0xFFFF9500)
                    Text("$sign${trimValue(changeKg)}kg", color = color, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color(0xFFF2F2F7)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                labels.forEachIndexed { i, lab ->
                    val active = selected == i
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(if (active) FoodColors.primary.copy(alpha = 0.15f) else Color.Transparent)
                            .clickable { selected = i; Haptics.tick() }
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Text(lab, fontSize = 12.sp, color = if (active) FoodColors.darkGreen else IOSSecondaryLabel)
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // The canvas needs at least two values for a range and a line, so fewer points show a
        // placeholder and skip the chart and end labels.
        if (filtered.size < 2) {
            Box(modifier = Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(14.dp)).background(Color(0xFFF7FBF9)),
                contentAlignment = Alignment.Center) {
                Text("记录 2 次体重后展示趋势", fontSize = 12.sp, color = IOSSecondaryLabel)
            }
            return@Column
        }

        Canvas(modifier = Modifier.fillMaxWidth().height(120.dp)) {
            val values = filtered.map { it.second.toDouble() }
            val min0 = values.minOf { it }
            val max0 = values.maxOf { it }
            // A spread under 0.8 kg is widened to 0.8, so nearly flat data is not stretched to
            // full height.
            val range = (max0 - min0).takeIf { it > 0.8 } ?: 0.8
            val stepX = if (filtered.size > 1) size.width / (filtered.size - 1) else 0f
            // y maps min to 0.88 of the height and min plus range to 0.12, keeping margins. With
            // range 0.8, a value 0.3 above min sits at 0.88 - 0.375 * 0.76 ≈ 0.595. A width of 300
            // with 4 points gives stepX = 100.
            fun pt(i: Int) = Offset(stepX * i, size.height * (0.88f - ((values[i] - min0) / range).toFloat() * 0.76f))

            // At reveal 0.5 with 10 points, 5 points are drawn; the floor of 2 keeps at least one
            // segment.
            val visible = (filtered.size * reveal).toInt().coerceAtLeast(2)
            val line = Path()
            line.moveTo(pt(0).x, pt(0).y)
            for (i in 1 until visible) line.lineTo(pt(i).x, pt(i).y)

            val fill = Path()
            // The fill copies the line, then drops to the bottom under the last drawn point and
            // returns under the first, so the gradient follows the revealed part.
            fill.addPath(line)
            fill.lineTo(pt(visible - 1).x, size.height)
            fill.lineTo(pt(0).x, size.height)
            fill.close()
            drawPath(fill, brush = Brush.verticalGradient(listOf(FoodColors.primary.copy(alpha = 0.22f), FoodColors.primary.copy(alpha = 0.02f))))
            drawPath(line, color = FoodColors.primary, style = Stroke(width = 2.5f, cap = StrokeCap.Round))

            if (visible > 1) {
                // The white disc under the smaller colored one gives each end marker a ring.
                drawCircle(Color.White, radius = 5.5f, center = pt(0))
                drawCircle(FoodColors.primary, radius = 3.5f, center = pt(0))
                drawCircle(Color.White, radius = 5.5f, center = pt(visible - 1))
                drawCircle(FoodColors.primary, radius = 3.5f, center = pt(visible - 1))
            }
        }

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            Text("${trimValue(filtered.first().second.toDouble())}kg", fontSize = 10.sp, color = IOSSecondaryLabel)
            Text("${trimValue(filtered.last().second.toDouble())}kg", fontSize = 10.sp, color = IOSSecondaryLabel)
        }
    }
}

private fun trimValue(x: Double): String {
    // Rounds to one decimal with kotlin.math.round, which rounds halves to even. For example,
    // 68.46 becomes 68.5, and 68.25 becomes 68.2. Whole results such as 70.0 get ".0" explicitly.
    val r = round(x * 10.0) / 10.0
    return if (r % 1.0 == 0.0) "${r.toInt()}.0" else r.toString()
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [WeightTrendChart] with the same arguments (the Java restart lambda's target). */
@Composable
fun renderWeightTrendChart(weights: List<Pair<String, Double>>, modifier: Modifier, changed: Int, flags: Int): Any {
    WeightTrendChart(weights, modifier)
    return Unit
}

/** The range switch's tap: select the tapped range, with a tick. */
@JvmName("selectRange")
fun selectWeightRange(index: Int, selected: MutableIntState): Any {
    // Writing the state object read by the chart triggers its recomposition, matching the in-chart
    // tap handler.
    selected.intValue = index
    Haptics.tick()
    return Unit
}
