/*
 * Renders a two-way goal picker and a three-way eat-back picker, each writing straight into a
 * MutableState owned by the caller, so the choice persists across recomposition and can be read
 * elsewhere.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ProfileEditPageGoalSection(
    fatLoss: MutableState<Boolean>,
    eatBack: MutableState<Double>
) {
    SectionTitle(
        "🎯",
        "目标与运动补偿",
        "减脂 -20% · 增肌 +10%"
    )
    // The two goal pills are opposite views of one Boolean: the first is selected when fatLoss is
    // true, the second when it is false, so exactly one is always highlighted.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        GenderPill(
            "🔥",
            "减脂",
            fatLoss.value,
            Modifier.weight(1f),
            onClick = { if (!fatLoss.value) { fatLoss.value = true; Haptics.tick() } }
        )
        GenderPill(
            "💪",
            "增肌",
            !fatLoss.value,
            Modifier.weight(1f),
            onClick = { if (fatLoss.value) { fatLoss.value = false; Haptics.tick() } }
        )
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Selection uses exact Double equality against 1.0, 0.5 and 0.0; any other eatBack value,
        // such as 0.3, leaves all three pills unselected until one is tapped.
        SelectPill(
            "全吃回",
            eatBack.value == 1.0,
            Modifier.weight(1f),
            onClick = { if (eatBack.value != 1.0) { eatBack.value = 1.0; Haptics.tick() } }
        )
        SelectPill(
            "吃回一半",
            eatBack.value == 0.5,
            Modifier.weight(1f),
            onClick = { if (eatBack.value != 0.5) { eatBack.value = 0.5; Haptics.tick() } }
        )
        SelectPill(
            "不吃回",
            eatBack.value == 0.0,
            Modifier.weight(1f),
            onClick = { if (eatBack.value != 0.0) { eatBack.value = 0.0; Haptics.tick() } }
        )
    }
    androidx.compose.material3.Text(
        "吃回一半为减脂推荐 · 全吃回适合增肌",
        color = IOSSecondaryLabel.copy(alpha = 0.75f),
        fontSize = 11.sp
    )
}
