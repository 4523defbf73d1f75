/*
 * Shows the add-food confirm button, greyed out until a nutrition preview exists; on tap it passes
 * the trimmed name, the given grams and the preview's kcal, protein, fat and carbs to onConfirm.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bravato.app.data.NutritionCalculator
import app.form.FoodItem

@Composable
internal fun AddFoodDialogConfirmButton(
    grams: Double,
    name: MutableState<String>,
    preview: NutritionCalculator.ItemResult?,
    onConfirm: (FoodItem, Double, Double, Double, Double) -> Unit
) {
    // The colour only signals readiness; the early return in onClick is what stops a confirm when
    // preview is null.
    IOSTextButton(
        text = "添加",
        color = if (preview != null) IOSBlue else IOSSecondaryLabel,
        onClick = {
            val p = preview ?: return@IOSTextButton
            onConfirm(
                FoodItem(name.value.trim(), grams),
                p.kcal,
                p.proteinG,
                p.fatG,
                p.carbsG
            )
        }
    )
}
