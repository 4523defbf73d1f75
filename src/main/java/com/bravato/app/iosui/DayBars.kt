package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.store.weekdayIndexOf

/** The bar chart + axis labels, with a draw-on reveal and the interactive selected-day highlight. */
@Composable
fun ColumnScope.DayBars(
    days: List<String>,
    selIdx: MutableState<Int?>,
    reveal: Animatable<Float, AnimationVector1D>,
    kcala: List<Double>,
    maxKcal: Double,
    target: Double,
    exKcala: List<Double>,
    selColor: Color,
    maxDayIdx: Int,
) {
    // Chart + axis labels share one column; the tap gesture covers only the chart box, so taps on
    // the labels do not move the selection.
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        // Keyed on days, so the tap handler restarts when the list of days changes.
        Box(
            modifier = Modifier.fillMaxWidth()
                .pointerInput(days) { selectDayGesture(selIdx) },
        ) {
            Canvas(modifier = Modifier.fillMaxWidth().height(180.dp)) {
                drawDayBars(reveal, kcala, maxKcal, target, exKcala, selIdx, selColor)
            }
        }
        // Weekday axis: the day letter for each date. The peak day is flagged with a leading "●";
        // the selected day is highlighted dark-green bold.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each label gets an equal weight, so the labels line up with the seven chart columns
            // only when days has seven entries.
            days.forEachIndexed { i, ymd ->
                val peak = if (i == maxDayIdx) "●" else ""
                Text(
                    "$peak${WEEK_SHORT[weekdayIndexOf(ymd)]}",
                    modifier = Modifier.weight(1f),
                    color = if (selIdx.value != null && i == selIdx.value) FoodColors.darkGreen else IOSSecondaryLabel,
                    fontSize = 11.sp,
                    fontWeight = if (selIdx.value != null && i == selIdx.value) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/** Draws the selected-day highlight, the food and exercise kcal bars, the dashed target line and
 *  the baseline. Selection state is changed only by [selectDayGesture]. */
private fun DrawScope.drawDayBars(
    reveal: Animatable<Float, AnimationVector1D>,
    kcala: List<Double>,
    maxKcal: Double,
    target: Double,
    exKcala: List<Double>,
    selIdx: MutableState<Int?>,
    selColor: Color,
) {
    val pad = 10f
    // Seven equal columns inside 10px side padding. Example: width 710 gives colW 100 and barW 26.
    val colW = (size.width - 2 * pad) / 7
    val barW = colW * 0.26f
    val base = size.height - 6f

    // With no selection, no highlight is drawn.
    selIdx.value?.let { i ->
        // Highlight cell behind the selected day's column.
        val sbW = colW * 0.88f
        // Inset 6% of the column on each side, from y = 4 down to 4px above the baseline.
        drawRoundRect(
            color = selColor,
            topLeft = Offset(pad + i * colW + colW * 0.06f, 4f),
            size = Size(sbW, base - 8f),
            cornerRadius = CornerRadius(10f, 10f),
        )
    }

    val p = reveal.value
    kcala.forEachIndexed { i, dayKcal ->
        if (dayKcal > 0) {
            // Scaled by the reveal progress p, so bars grow up from the baseline as p goes from 0
            // to 1. A full bar of maxKcal reaches 10px below the top. Example: 1500 of 2000 kcal
            // on a 180px canvas gives 0.75 × 164 = 123px at p = 1.
            val h = (dayKcal / maxKcal * (size.height - 16) * p).toFloat()
            // Days over target are drawn orange.
            val color = if (dayKcal > target) Color(0xFFF0A030) else FoodColors.primary
            // The food bar spans 0.20–0.46 of the column and the exercise bar spans 0.54–0.80, so
            // the pair is centred with a gap of 0.08.
            drawRoundRect(
                color = color,
                topLeft = Offset(pad + i * colW + colW * 0.2f, base - h),
                size = Size(barW, h),
                cornerRadius = CornerRadius(5f, 5f),
            )
        }
    }
    // Exercise bar beside each day's food bar.
    exKcala.forEachIndexed { i, dayEx ->
        if (dayEx > 0) {
            val h = (dayEx / maxKcal * (size.height - 16) * p).toFloat()
            drawRoundRect(
                color = EX_COLOR,
                topLeft = Offset(pad + i * colW + colW * 0.54f, base - h),
                size = Size(barW, h),
                cornerRadius = CornerRadius(5f, 5f),
            )
        }
    }
    // Dashed target line over the chart.
    val targetH = (target / maxKcal * (size.height - 16)).toFloat()
    drawLine(
        color = Color(0xFF9AA5A0),
        start = Offset(pad, base - targetH),
        end = Offset(size.width - pad, base - targetH),
        strokeWidth = 2f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 8f)),
    )
    // Baseline hairline under the bars.
    drawLine(
        color = HAIRLINE,
        start = Offset(pad, base),
        end = Offset(size.width - pad, base),
        strokeWidth = 1f,
    )
}
