/*
 * Renders a scrollable diet analysis screen with a two-option range selector on top and either an
 * empty-state hint or six white analysis cards below. The selector only writes 0 or 1 into the
 * caller-owned rangeIdx state and does not recompute anything itself. Every card is built from the
 * same result, and the kcal card also gets targetKcal and days. Recomposition after a tap redraws
 * the tab highlight from rangeIdx.intValue.
 */
package com.bravato.app.iosui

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.DietAnalysis

@Composable
internal fun DietAnalysisEntries(result: DietAnalysis.Result, rangeIdx: MutableIntState,
    targetKcal: Double?, days: Int) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 7d / 30d Tab
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .clip(CircleShape)
                .background(Color(0xFFF2F2F7)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The list index is the value stored on tap and compared for highlighting, so the
            // first label maps to 0 and the second to 1. Any other rangeIdx value highlights
            // neither tab.
            listOf("近 7 天", "近 30 天").forEachIndexed { idx, label ->
                val selected = rangeIdx.intValue == idx
                // Padding comes after clickable, so the padded pill area is tappable, not just the
                // text.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(
                            if (selected) FoodColors.primary.copy(alpha = 0.15f)
                            else Color.Transparent,
                        )
                        .clickable { rangeIdx.intValue = idx; Haptics.tick() }
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = label,
                        color = if (selected) FoodColors.darkGreen else IOSSecondaryLabel,
                        fontSize = 13.sp,
                    )
                }
            }
        }

        // When recordDays is 0, none of the six cards is built and only the hint shows.
        if (result.recordDays == 0) {
            GlassCard(modifier = Modifier.fillMaxWidth()) {
                EmptyStateHint("等一条记录就够了。去首页随便记一餐（哪怕一片面包），这里就会开始有数。")
            }
        } else {
            // Each card object is constructed with its data and then invoked, or its Content
            // called, inside the WhiteCard slot. The order of these lines is the on-screen order.
            WhiteCard { DietAnalysisKcalContent(targetKcal, result, days)() }
            WhiteCard { TopFoodsCard(result)() }
            WhiteCard { DietAnalysisMealSplitContent(result).Content() }
            WhiteCard { DietAnalysisSuggestionsContent(result)() }
            WhiteCard { MacroRatioCard(result)() }
            WhiteCard { DietAnalysisFoodQualityContent(result).Content() }
        }
    }
}

/** Grey one-paragraph hint in an empty card. */
@Composable
private fun EmptyStateHint(text: String) {
    // The 20sp line height over 14sp text spaces out wrapped lines.
    Text(text, color = IOSSecondaryLabel, fontSize = 14.sp, lineHeight = 20.sp, modifier = Modifier.padding(16.dp))
}
