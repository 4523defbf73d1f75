/*
 * Renders a card of three macronutrient energy ratios from a DietAnalysis.Result. Each ratio gets
 * a label row and a RangeBar under a bold title. Each ratio is paired with a fixed recommended
 * fraction range, and that one range drives the percentage text, the colour and weight of that
 * text, and the bounds passed to the bar. The card is drawn by calling the instance as a
 * composable.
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
 * The result is fixed at construction, so showing a different result takes a new instance.
 */
internal class MacroRatioCard(private val result: DietAnalysis.Result) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "供能结构",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF101816),
            )
            // Ratios and ranges share 0–1 fraction units; for example, protein's recommended range
            // is 0.10..0.20.
            listOf(
                Triple("蛋白质", result.proteinRatio, 0.10..0.20),
                Triple("脂肪", result.fatRatio, 0.20..0.30),
                Triple("碳水", result.carbsRatio, 0.50..0.65)
            ).forEach { (name, value, range) ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = name,
                            fontSize = 13.sp,
                            color = Color(0xFF1C1C1E)
                        )
                        // The range is closed, so a protein ratio of exactly 0.20 counts as in
                        // range. A ratio of 0.205 does not, and turns the text orange and
                        // SemiBold.
                        val inRange = value in range
                        // toInt truncates rather than rounds, so 0.199 is shown as 19%. The
                        // recommended bounds are printed the same way.
                        Text(
                            text = "${(value * 100).toInt()}%（推荐 ${(range.start * 100).toInt()}-${(range.endInclusive * 100).toInt()}%）".replace("%-", "–"),
                            fontSize = 11.sp,
                            fontWeight = if (inRange) FontWeight.Medium else FontWeight.SemiBold,
                            color = if (inRange) FoodColors.primary else Color(0xFFFF9500)
                        )
                    }
                    // Every row passes 0 and 1 as the bar's limits, so all three bars share one
                    // scale.
                    RangeBar(
                        value.toFloat(),
                        0f,
                        1f,
                        range.start.toFloat(),
                        range.endInclusive.toFloat()
                    )
                }
            }
        }
    }
}
