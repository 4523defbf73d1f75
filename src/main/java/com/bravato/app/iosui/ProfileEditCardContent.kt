/*
 * Renders a read-only summary card of daily nutrition targets for a given UserProfile. It keeps no
 * state of its own: it calls NutritionGoals with the same profile for basal metabolism, daily
 * expenditure, target calories and protein, fat and carb grams. Those calls run again whenever
 * this composable recomposes, so the shown figures follow whatever profile the caller passes in.
 * The card stacks four sections with 12dp gaps: a header with an icon and titles, two stat tiles,
 * a calorie line, and three macro tiles. The target calorie value goes to AnimatedNumber, and the
 * other numbers go to StatMini and MacroMini.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile

/** Card listing the daily targets computed from the given profile. */
@Composable
fun ProfileEditCardContent(p: UserProfile) {
    // The header's icon sits in a 38dp circle that is clipped before the background is drawn, so
    // the 12%-alpha primary tint fills only the circle. Its Text uses Color.Unspecified, so the
    // colour comes from the text style rather than a fixed value. Modifier.weight works here only
    // because each call sits inside a Row content lambda. Equal weights split the row's width
    // after the gaps are taken out. For example, a 300dp row gives the two stat tiles (300 − 10) /
    // 2 = 145dp each and the three macro tiles (300 − 2 × 8) / 3 ≈ 94.7dp each. In the calorie
    // row, SpaceBetween pins the label to the left and the number with its unit to the right.
    GlassCardCard(
        content = {
            Column(
                modifier = androidx.compose.ui.Modifier.Companion.padding(16.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
                horizontalAlignment = androidx.compose.ui.Alignment.Companion.Start,
                content = {
                    Row(
                        modifier = androidx.compose.ui.Modifier.Companion,
                        verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically,
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
                        content = {
                            Box(
                                modifier = androidx.compose.ui.Modifier.Companion.size(38.dp).clip(androidx.compose.foundation.shape.CircleShape).background(FoodColors.primary.copy(0.12f)),
                                contentAlignment = androidx.compose.ui.Alignment.Companion.Center,
                                content = {
                                    Text(
                                        modifier = androidx.compose.ui.Modifier.Companion,
                                        text = "\uD83D\uDCCA",
                                        color = androidx.compose.ui.graphics.Color.Unspecified,
                                        fontSize = 18.sp,
                                        fontFamily = null,
                                        fontWeight = null,
                                        fontStyle = null,
                                        textAlign = null,
                                        lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                                    )
                                },
                            )
                            Column(
                                modifier = androidx.compose.ui.Modifier.Companion,
                                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                                horizontalAlignment = androidx.compose.ui.Alignment.Companion.Start,
                                content = {
                                    Text(
                                        modifier = androidx.compose.ui.Modifier.Companion,
                                        text = "你的每日目标",
                                        color = Color(0xFF101816),
                                        fontSize = 16.sp,
                                        fontFamily = null,
                                        fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.Bold,
                                        fontStyle = null,
                                        textAlign = null,
                                        lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                                    )
                                    Text(
                                        modifier = androidx.compose.ui.Modifier.Companion,
                                        text = "随上方选项实时更新",
                                        color = IOSSecondaryLabel,
                                        fontSize = 11.sp,
                                        fontFamily = null,
                                        fontWeight = null,
                                        fontStyle = null,
                                        textAlign = null,
                                        lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                                    )
                                },
                            )
                        },
                    )
                    Row(
                        modifier = androidx.compose.ui.Modifier.Companion.fillMaxWidth(),
                        verticalAlignment = androidx.compose.ui.Alignment.Companion.Top,
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
                        content = {
                            StatMini(label = "基础代谢", value = NutritionGoals.bmr(p), modifier = androidx.compose.ui.Modifier.Companion.weight(1.0f))
                            StatMini(label = "每日消耗", value = NutritionGoals.tdee(p), modifier = androidx.compose.ui.Modifier.Companion.weight(1.0f))
                        },
                    )
                    Row(
                        modifier = androidx.compose.ui.Modifier.Companion.fillMaxWidth(),
                        verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically,
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
                        content = {
                            Text(
                                modifier = androidx.compose.ui.Modifier.Companion,
                                text = "目标摄入",
                                color = Color(0xFF101816).copy(0.85f),
                                fontSize = 14.sp,
                                fontFamily = null,
                                fontWeight = null,
                                fontStyle = null,
                                textAlign = null,
                                lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                            )
                            Row(
                                modifier = androidx.compose.ui.Modifier.Companion,
                                verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically,
                                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                                content = {
                                    AnimatedNumber(NutritionGoals.targetKcal(p), 30.sp, FoodColors.primary)
                                    Text(
                                        modifier = androidx.compose.ui.Modifier.Companion,
                                        text = " kcal/天",
                                        color = IOSSecondaryLabel,
                                        fontSize = 14.sp,
                                        fontFamily = null,
                                        fontWeight = null,
                                        fontStyle = null,
                                        textAlign = null,
                                        lineHeight = androidx.compose.ui.unit.TextUnit.Unspecified,
                                    )
                                },
                            )
                        },
                    )
                    Row(
                        modifier = androidx.compose.ui.Modifier.Companion.fillMaxWidth(),
                        verticalAlignment = androidx.compose.ui.Alignment.Companion.Top,
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                        content = {
                            MacroMini(label = "蛋白 g", value = NutritionGoals.targetProteinG(p), modifier = androidx.compose.ui.Modifier.Companion.weight(1.0f))
                            MacroMini(label = "脂肪 g", value = NutritionGoals.targetFatG(p), modifier = androidx.compose.ui.Modifier.Companion.weight(1.0f))
                            MacroMini(label = "碳水 g", value = NutritionGoals.targetCarbsG(p), modifier = androidx.compose.ui.Modifier.Companion.weight(1.0f))
                        },
                    )
                },
            )
        },
    )
}
