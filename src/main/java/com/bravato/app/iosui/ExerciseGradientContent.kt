/*
 * Fills the gradient summary card with two white lines of text. The first shows today's burned
 * kcal. The second shows the record count and the share of that burn already added back to the
 * goal. All three values come from the constructor, and nothing is remembered between
 * compositions.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.UserProfile
import com.bravato.app.store.ExerciseStore

internal class ExerciseGradientContent(
    private val exKcal: Double,
    private val profile: UserProfile?,
    private val records: List<ExerciseStore.Entry>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // formatWhole is applied both to the raw kcal and to the eaten-back product below.
            Text(
                text = "今日消耗 ${formatWhole(exKcal)} kcal",
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 36.sp
            )
            // Without a profile, half of the burned energy counts as eaten back
            val eatBack = profile?.eatBackRatio ?: 0.5
            // With 4 records, 300 burned kcal and no profile, eatBack is 0.5, so formatWhole gets
            // 150.0 and the line reads as 4 sessions, 150 kcal already in the goal.
            Text(
                text = "共 ${records.size} 次 · 目标已含吃回 ${formatWhole(eatBack * exKcal)} kcal",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp,
                letterSpacing = 0.3.sp
            )
        }
    }
}
