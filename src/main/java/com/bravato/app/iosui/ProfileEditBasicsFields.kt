/*
 * Shows the basic body inputs, which are a gender toggle plus age, height, weight and optional
 * body fat text. Each edit is filtered and then written straight into caller-owned MutableState
 * holders. All four number fields report their focus into the single shared fieldFocused flag, so
 * its value follows whichever field reported last.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun BasicsCard(
    male: MutableState<Boolean>,
    ageText: MutableState<String>,
    fieldFocused: MutableState<Boolean>,
    heightText: MutableState<String>,
    weightText: MutableState<String>,
    bodyFatText: MutableState<String>,
) {
    ProfileSectionCard {
        SectionTitle("👤", "基础信息", "用于计算你的基础代谢")
        // A single pill is always drawn as selected. Tapping it flips male, which swaps both the
        // emoji and the title between the two options.
        GenderPill(
            leadingEmoji = if (male.value) "👨" else "👩",
            title = if (male.value) "男" else "女",
            selected = true,
            onClick = { male.value = !male.value },
            modifier = Modifier.fillMaxWidth(),
        )
        // 年龄 + 身高 一行
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Age keeps only digits and at most three characters, so typing "12a34" stores "123".
            NumField(
                label = "年龄",
                value = ageText.value,
                onChange = { ageText.value = it.filter(Char::isDigit).take(3) },
                modifier = Modifier.weight(1f),
                onFocusChanged = { fieldFocused.value = it },
            )
            // Height keeps digits and dots, capped at six characters, so "175.25" fits. Dots are
            // kept but not counted, so "1.7.5" also passes this filter.
            NumField(
                label = "身高 cm",
                value = heightText.value,
                onChange = { heightText.value = it.filter { c -> c.isDigit() || c == '.' }.take(6) },
                modifier = Modifier.weight(1f),
                onFocusChanged = { fieldFocused.value = it },
            )
        }
        // 体重 + 体脂 一行
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            NumField(
                label = "体重 kg",
                value = weightText.value,
                onChange = { weightText.value = it.filter { c -> c.isDigit() || c == '.' }.take(6) },
                modifier = Modifier.weight(1f),
                onFocusChanged = { fieldFocused.value = it },
            )
            // Body fat uses the same filter with a five-character cap, so "18.25" fits and
            // "18.255" is cut to "18.25".
            NumField(
                label = "体脂率%（选填）",
                value = bodyFatText.value,
                onChange = { bodyFatText.value = it.filter { c -> c.isDigit() || c == '.' }.take(5) },
                modifier = Modifier.weight(1f),
                onFocusChanged = { fieldFocused.value = it },
            )
        }
    }
}
