/*
 * Renders a goal section that writes the user's choices straight into two caller-owned states: a
 * Boolean for fat loss versus muscle gain, and a Double compensation ratio. Each pill reads one of
 * these states to decide whether it is selected and writes it on click, so the highlight follows
 * the caller's state on recomposition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 目标与运动补偿卡片内容：选择减脂/增肌目标及运动消耗的吃回比例 */
class GoalCardContent(
    private val fatLossSelected: MutableState<Boolean>,
    private val mealChoice: MutableState<Double>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            sectionTitle("🎯", "目标与运动补偿", "减脂 -20% · 增肌 +10%")
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The two goal pills are mutually exclusive because both read one Boolean; the
                // second is selected whenever the first is not.
                genderPill("🔥", "减脂", fatLossSelected.value, Modifier.weight(1f)) { fatLossSelected.value = true }
                genderPill("💪", "增肌", !fatLossSelected.value, Modifier.weight(1f)) { fatLossSelected.value = false }
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Selection compares the Double for exact equality, so only the values 1.0, 0.5
                // and 0.0 set by these clicks highlight a pill; any other stored value leaves all
                // three unselected.
                selectPill(Modifier.weight(1f), "全吃回", { mealChoice.value = 1.0 }, mealChoice.value == 1.0)
                selectPill(Modifier.weight(1f), "吃回一半", { mealChoice.value = 0.5 }, mealChoice.value == 0.5)
                selectPill(Modifier.weight(1f), "不吃回", { mealChoice.value = 0.0 }, mealChoice.value == 0.0)
            }
            Text(
                "吃回一半为减脂推荐 · 全吃回适合增肌",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
