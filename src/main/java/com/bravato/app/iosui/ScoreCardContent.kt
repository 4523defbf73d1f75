/*
 * Draws a score card with a ring beside a text column. The ring's filled arc follows ringProgress,
 * and the integer score sits in its centre. The column shows the label and a line comparing score
 * with lastWeekScore. A change smaller than 0.5 shows a steady message. A larger change shows an
 * arrow and the rounded point difference.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.roundToInt

class ScoreCardContent(
    private val ringProgress: State<Float>,
    private val score: Double,
    private val label: String,
    private val lastWeekScore: Double
) {
    @Composable
    fun invoke() {
        Row(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Box(contentAlignment = Alignment.Center) {
                // Only the State object is captured here; its value is read inside drawScoreRing
                // while drawing.
                val ring =  ringProgress
                Canvas(Modifier.size(92.dp)) { drawScoreRing(ring) }
                // toInt truncates, so a score of 87.9 is shown as 87.
                Text(
                    score.toInt().toString(),
                    fontSize = 22.sp, fontWeight = FontWeight.Bold, color = FoodColors.darkGreen
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text("体型评分", fontSize = 12.sp, color = IOSSecondaryLabel)
                Text(label, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color(0xFF101816))
                val diff = score - lastWeekScore
                // Example: 82.6 minus 80.0 gives 2.6, which shows an up arrow and 3. A difference
                // of 0.4 would round to 0, so it takes the steady branch instead.
                if (abs(diff) >= 0.5) {
                    // A positive difference means a higher score than last week and is shown in
                    // the primary colour. A drop gets the other colour and a down arrow.
                    val improved = diff > 0
                    Text(
                        "较上周 ${if (improved) "↑" else "↓"} ${abs(diff).roundToInt()} 分",
                        fontSize = 12.sp, fontWeight = FontWeight.Medium,
                        color = if (improved) FoodColors.primary else Color(0xFFFF9500)
                    )
                } else {
                    Text("与上周持平", fontSize = 12.sp, color = IOSSecondaryLabel)
                }
            }
        }
    }

    companion object {
        /**
         * Draws a full 360° pale track first, then the progress arc over it. Both start at -90°
         * (12 o'clock) and use the same round-capped 9 dp stroke.
         */
        private fun DrawScope.drawScoreRing(progress: State<Float>) {
            val stroke = 9.dp.toPx()
            drawArc(
                Color(0xFFE8F5EF), -90f, 360f, useCenter = false,
                style = Stroke(stroke, cap = StrokeCap.Round)
            )
            // The sweep scales linearly with progress: 0.75 gives 270°, three quarters of the ring
            // clockwise from the top.
            drawArc(
                brush = Brush.sweepGradient(listOf(FoodColors.gradStart, FoodColors.primary, FoodColors.gradEnd)),
                startAngle = -90f, sweepAngle = 360f * progress.value,
                useCenter = false, style = Stroke(stroke, cap = StrokeCap.Round)
            )
        }
    }
}
