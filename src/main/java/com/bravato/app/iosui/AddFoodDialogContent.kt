/*
 * Builds the add-food dialog body: name and grams fields write straight into caller-owned state,
 * and the caller computes the preview from them. When a preview is supplied, a rounded nutrition
 * summary appears below, plus a warning for foods without a match.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.NutritionCalculator

// ---------------------------------------------------------------------------
// 加食物弹窗
// ---------------------------------------------------------------------------

@Composable
internal fun AddFoodDialogContent(
    name: MutableState<String>,
    gramsText: MutableState<String>,
    preview: NutritionCalculator.ItemResult?
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        IOSTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "食物名（如 米饭 / 宫保鸡丁）",
            singleLine = true,
        )
        // Each edit keeps only digits and '.', so typing "120g" stores "120"; the caller parses
        // this text into grams.
        IOSTextField(
            value = gramsText.value,
            onValueChange = { v -> gramsText.value = v.filter { ch -> ch.isDigit() || ch == '.' } },
            modifier = Modifier.fillMaxWidth(),
            placeholder = "克数",
            singleLine = true,
            keyboardType = KeyboardType.Number,
        )
        if (preview != null) {
            // All four figures go through wholeNum for display only; the preview object itself is
            // left unchanged.
            Text(
                "≈ ${preview.kcal.wholeNum()} kcal · 蛋白 ${preview.proteinG.wholeNum()}g · 脂肪 ${preview.fatG.wholeNum()}g · 碳水 ${preview.carbsG.wholeNum()}g",
                fontSize = 13.sp,
                color = FoodColors.darkGreen,
                fontWeight = FontWeight.SemiBold,
            )
            // An unmatched preview means the name was not found, and the text tells the user that
            // the figures are a mixed-dish estimate of 150 kcal per 100 g.
            if (!preview.matched) {
                Text(
                    "未入库，按混合菜估算（150 kcal/100g）",
                    fontSize = 12.sp,
                    color = Color(0xFFC05033),
                )
            }
        }
    }
}
