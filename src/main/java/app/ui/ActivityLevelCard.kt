/*
 * Shows a selectable list of activity levels built from NutritionGoals.ACTIVITY_NAMES, each paired
 * with the emoji at the same index in activityEmojis. The choice lives in the caller's
 * selectedIndex state: a row is marked selected when its index matches, and a click writes that
 * index back.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bravato.app.data.NutritionGoals

class ActivityLevelCard(
    private val selectedIndex: MutableState<Int>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            sectionTitle("🏃", "活动水平", "决定每日总消耗")
            NutritionGoals.ACTIVITY_NAMES.forEachIndexed { i, name ->
                val emoji = activityEmojis[i]
                // remember(i) keeps one click lambda per index across recompositions;
                // activityEmojis needs at least as many entries as ACTIVITY_NAMES, or the lookup
                // above throws.
                activityRow(emoji, name, selectedIndex.value == i, remember(i) { { selectedIndex.value = i } })
            }
        }
    }
}
