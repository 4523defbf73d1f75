package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.form.FoodItem
import app.form.RecognizedMeal
import com.bravato.app.data.FoodTable
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.foodStore
import com.bravato.app.iosui.BarcodeChain
import com.bravato.app.iosui.ManualBarcodeDialogContent

/**
 * A scanned (ScannerScreen, CameraScreen's scan mode) or typed barcode: BarcodeChain looks it up
 * (local table -> backend /barcode/{code} -> Open Food Facts / Open Products Facts). A hit pushes
 * the packaged food as a result screen (grams editable, saved as a meal record); a miss puts the
 * code into [manualCode], which opens [ManualBarcodeDialog].
 */
suspend fun lookUpBarcode(
    context: Context,
    code: String,
    stack: MutableState<List<ScreenState?>>,
    current: MutableState<ScreenState?>,
    manualCode: MutableState<String?>,
) {
    val hit = BarcodeChain.resolve(code, foodStore(context))
    if (hit == null) {
        manualCode.value = code
        return
    }
    pushScreen(stack, current, packagedResult(hit.first, hit.second, code))
}

private fun packagedResult(name: String, grams: Double, code: String) =
    ScanResult(RecognizedMeal(listOf(FoodItem(name, grams)), "high", "条码 $code · 包装食品"), null)

/**
 * The manual entry for a code no source knows: name, grams and optional kcal/100g
 * (ManualBarcodeDialogContent). The food and the code are remembered, so the code resolves
 * locally next time; the entry goes on as a result screen.
 */
@Composable
fun ManualBarcodeDialog(
    manualCode: MutableState<String?>,
    stack: MutableState<List<ScreenState?>>,
    current: MutableState<ScreenState?>,
) {
    val code = manualCode.value ?: return
    val context = LocalContext.current
    val name = remember(code) { mutableStateOf("") }
    val gramsText = remember(code) { mutableStateOf("") }
    val kcalText = remember(code) { mutableStateOf("") }
    val grams = gramsText.value.toDoubleOrNull() ?: 0.0
    AlertDialog(
        onDismissRequest = { manualCode.value = null },
        title = { Text("条码 $code") },
        text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { ManualBarcodeDialogContent(name, gramsText, kcalText) } },
        confirmButton = {
            TextButton(enabled = name.value.isNotBlank() && grams > 0.0, onClick = {
                val store = foodStore(context)
                val n = name.value.trim()
                kcalText.value.toDoubleOrNull()?.let { k ->
                    FoodTable.rememberFood(n, NutritionCalculator.Nut(k, k * 0.05, k * 0.1, k * 0.15), store)
                }
                FoodTable.rememberBarcode(code, n, grams, store)
                manualCode.value = null
                pushScreen(stack, current, packagedResult(n, grams, code))
            }) { Text("添加") }
        },
        dismissButton = { TextButton(onClick = { manualCode.value = null }) { Text("取消") } },
    )
}
