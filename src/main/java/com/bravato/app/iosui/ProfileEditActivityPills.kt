/*
 * Shows one selectable row per activity level and stores the tapped position in activity. While
 * fieldFocused is true, each row gets enabled=false.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bravato.app.data.NutritionGoals

@Composable
internal fun ActivityCard(activity: MutableState<Int>, fieldFocused: MutableState<Boolean>) {
    ProfileSectionCard {
        SectionTitle("🏃", "活动水平", "决定每日总消耗")
        val emojis = listOf("🪑", "🚶", "🏃", "🏋️", "🔥")
        NutritionGoals.ACTIVITY_NAMES.forEachIndexed { i, name ->
            ActivityRow(emojis[i], name, selected = activity.value == i, enabled = !fieldFocused.value) {
                // Writes state and ticks haptics only when the choice actually changes.
                if (activity.value != i) { activity.value = i; Haptics.tick() }
            }
        }
    }
}
