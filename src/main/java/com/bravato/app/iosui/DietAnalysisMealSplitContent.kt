/*
 * Draws a per-day calorie breakdown by meal. Each meal present in the result gets a label, its
 * kcal and a horizontal bar scaled against the largest meal. The four fixed labels come first in a
 * set order, followed by any other labels found in the result. Labels with no value produce no
 * row.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bravato.app.data.DietAnalysis

internal class DietAnalysisMealSplitContent(
    private val result: DietAnalysis.Result,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text("餐次分布（日均）", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF101816))

            val canonical = listOf("早餐", "午餐", "晚餐", "加餐")
            // The floor of 1.0 keeps the later division defined when the map is empty or every
            // value is zero. Otherwise the largest meal becomes the full-width reference.
            val maxKcal = (result.mealSplit.values.maxOrNull() ?: 1.0).coerceAtLeast(1.0)
            // Extra labels keep the map's own iteration order and follow the four fixed ones.
            val keys = (canonical + result.mealSplit.keys.filter { it !in canonical }).distinct()

            // A fixed label missing from the map yields null here, so that meal gets no row at
            // all.
            keys.forEach { label ->
                result.mealSplit[label]?.let { kcal ->
                    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(label, fontSize = 13.sp, color = Color(0xFF1C1C1E))
                            Text("${formatWhole(kcal)} kcal", fontSize = 11.sp, color = IOSSecondaryLabel)
                        }
                        // 迷你进度条
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(5.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFF2F2F7))
                        ) {
                            // Width is the meal's share of the largest meal. With a 600 kcal
                            // maximum, a 300 kcal meal fills half the track and the largest fills
                            // all of it. Clipping before the background keeps the gradient inside
                            // the rounded ends.
                            Box(
                                Modifier
                                    .fillMaxWidth((kcal / maxKcal).toFloat())
                                    .fillMaxHeight()
                                    .clip(CircleShape)
                                    .background(
                                        Brush.horizontalGradient(
                                            colors = listOf(Color(0xFF6CE8B4), FoodColors.primary)
                                        )
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
}
