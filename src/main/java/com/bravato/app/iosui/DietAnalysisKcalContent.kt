/*
 * Draws a card for average daily calorie intake from a DietAnalysis.Result and an optional target.
 * A header row shows the title and how many of `days` had records, the large number shows the
 * average, and a BulletBar is added only when a target exists. The constructor holds all the data,
 * and invoke() is the composable call that emits the UI.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.DietAnalysis

/**
 * A null targetKcal means no target: the average stays dark green and no bar is drawn.
 */
internal class DietAnalysisKcalContent(
    private val targetKcal: Double?,
    private val result: DietAnalysis.Result,
    private val days: Int,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text("日均摄入", color = Color(0xFF101816), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // With recordDays = 5 and days = 7 this reads "记录 5/7 天"; days is not checked
                // against recordDays.
                Text(
                    "记录 ${result.recordDays}/$days 天",
                    color = iosSecondaryLabel, fontSize = 12.sp,
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
                // For a target of 2000 the threshold is 2200, so 2201 turns orange and exactly
                // 2200 stays green because the comparison is strict.
                Text(
                    formatWhole(result.avgKcal),
                    // Orange when the average exceeds the target by more than 10%
                    color = if (targetKcal != null && result.avgKcal > targetKcal * 1.1) Color(0xFFFF9800) else FoodColors.darkGreen,
                    fontSize = 30.sp, fontWeight = FontWeight.Bold,
                )
                Text("kcal/天", color = iosSecondaryLabel, fontSize = 12.sp, modifier = Modifier.padding(bottom = 5.dp))
            }
            // The arguments are the average, then 0, 1.6·t, 0.8·t, 1.05·t and t, all as Float,
            // plus a label built from t. With t = 2000 these are 0, 3200, 1600, 2100 and 2000.
            targetKcal?.let { t ->
                BulletBar(
                    result.avgKcal.toFloat(), 0f, (1.6 * t).toFloat(),
                    (0.8 * t).toFloat(), (1.05 * t).toFloat(),
                    t.toFloat(), "目标 " + formatWhole(t),
                )
            }
        }
    }
}
