/*
 * Renders a food-quality card from one analysis result. A header row shows the diversity score out
 * of nine. Below it, one row per food group compares daily grams with the recommended range.
 * Content only reads the result given to the constructor.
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

internal class DietAnalysisFoodQualityContent(
    private val result: DietAnalysis.Result,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("膳食质量", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF101816))
                // The score is truncated for display, but the color test uses the raw value. So
                // 5.9 shows "5/9" in the alternate color, while 6.0 shows "6/9" in the primary
                // color.
                Text(
                    "多样性 ${result.dds.toInt()}/9 类",
                    color = if (result.dds >= 6.0) FoodColors.primary else Color(0xFFFF9500),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Because this list is fixed, rows always appear in this order, and any other groups
            // in the result are not shown.
            val groups = listOf(
                DietAnalysis.FoodGroup.GRAIN,
                DietAnalysis.FoodGroup.VEG,
                DietAnalysis.FoodGroup.FRUIT,
                DietAnalysis.FoodGroup.MEAT_EGG,
                DietAnalysis.FoodGroup.DAIRY,
            )
            groups.forEach { group ->
                val grams = result.groupGramsPerDay[group] ?: 0.0
                // A group with no target is skipped rather than ending the loop. A group with a
                // target but no recorded intake shows 0g.
                val target = DietAnalysis.GROUP_TARGET[group] ?: return@forEach
                // The bounds are inclusive and compared unrounded. With a 250.0–400.0 target, 180g
                // falls outside and is colored as off-target.
                val inRange = target.contains(grams)
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(DietAnalysis.groupLabel(group), fontSize = 13.sp, color = Color(0xFF1C1C1E))
                    Text(
                        "${formatWhole(grams)}g / 推荐 ${target.start.toInt()}–${target.endInclusive.toInt()}g",
                        fontSize = 11.sp,
                        color = if (inRange) FoodColors.primary else Color(0xFFFF9500),
                    )
                }
            }
        }
    }
}
