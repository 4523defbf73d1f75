/*
 * Renders a ranked card of the foods in result.topFoods. Each row shows an icon, the food's name,
 * its total kcal and a count, followed by a bar. Every bar's width is a fraction of the first
 * entry's kcal, so the list's order sets the scale: the first row's bar fills its track. Rows are
 * emitted below the bold title in list order, and each icon and every gradient share one tint.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bravato.app.data.DietAnalysis

import app.ui.FoodIcons.iconForFood

/**
 * Reads topFoods from the result given at construction; invoking the instance emits the card.
 */
internal class TopFoodsCard(private val result: DietAnalysis.Result) {
    @Composable
    operator fun invoke() {
        // Read once so each icon tint and the end colour of every bar gradient stay identical.
        val leaf = FoodColors.primary
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "食物贡献榜",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFF101816),
            )
            // Bars are scaled relative to the first entry's kcal
            val maxKcal = result.topFoods.firstOrNull()?.totalKcal ?: 1.0
            // With an empty list the loop emits nothing, so the 1.0 fallback never reaches a bar.
            // Otherwise maxKcal is the first entry's total, for example 400 kcal.
            for (agg in result.topFoods) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null contentDescription leaves the icon out of accessibility
                            // output, so the name Text beside it carries the meaning.
                            Icon(
                                imageVector = iconForFood(agg.name),
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = leaf
                            )
                            Text(
                                text = agg.name,
                                fontSize = 13.sp,
                                color = Color(0xFF1C1C1E)
                            )
                        }
                        // Only the kcal total goes through formatWhole; times is printed as it is,
                        // before the count suffix.
                        Text(
                            text = "${formatWhole(agg.totalKcal)} kcal · ${agg.times} 次",
                            fontSize = 11.sp,
                            color = IOSSecondaryLabel
                        )
                    }
                    // The outer box is the grey track: full width, 5 dp tall, and rounded at both
                    // ends by the circle clip.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(5.dp)
                            .clip(CircleShape)
                            .background(Color(0xFFF2F2F7)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The fill takes totalKcal / maxKcal of the track's width. With a first
                        // entry of 400 kcal, a food at 100 kcal fills 0.25 of the track, and its
                        // own circle clip keeps the fill's ends rounded like the track.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth((agg.totalKcal / maxKcal).toFloat())
                                .fillMaxHeight()
                                .clip(CircleShape)
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            Color(0xFF6CE8B4),
                                            leaf
                                        )
                                    )
                                )
                        )
                    }
                }
            }
        }
    }
}
