package app.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.form.FoodItem
import app.form.RecognizedMeal

/**
 * AppRoot's "检测到包装商品" dialog (AppRoot.kt:654–694), shown while [result] holds a packaged
 * product (the Complete decision, or a barcode hit): NutritionInfoContent in the body; "整袋 Ng"
 * (TextButtonContent -> ChartDataAction) counts the items scaled to the label's net weight; the
 * other button counts the items as recognized. Either pushes the result screen.
 */
@Composable
fun PackagedFoodDialog(
    result: MutableState<FoodAnalysis?>,
    stack: MutableState<List<ScreenState?>>,
    current: MutableState<ScreenState?>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    val r = result.value ?: return
    AlertDialog(
        onDismissRequest = { result.value = null },
        title = { Text("检测到包装商品") },
        text = { NutritionInfoContent(r, r.foods, r.packageNetWeightG, isLoading, error, result) },
        confirmButton = {
            TextButtonContent(r.packageNetWeightG, r.foods.sumOf { it.grams }, result, stack, current, r.foods)
                .invoke(currentComposer, 0)
        },
        dismissButton = {
            TextButton(onClick = {
                result.value = null
                val items = r.foods.map { FoodItem(it.name, it.grams.toDouble()) }
                pushScreen(stack, current, ScanResult(RecognizedMeal(items, "medium", "包装食品，克数为估算，可拖动滑杆调整"), null))
            }) { Text("按识别份量") }
        },
    )
}
