/*
 * Renders the details of a recognized packaged food: the scan's reason note when it isn't blank,
 * one line per entry with its grams, and a serving prompt that names the net weight only when it
 * is positive. A button resets the shared result, error and loading states the caller passes in.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import scan.FoodEntry
import scan.ScanResult

@Composable
fun NutritionInfoContent(
    foodItem: ScanResult,
    items: List<FoodEntry>,
    netWeightGrams: Int,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    result: MutableState<ScanResult?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        val note = foodItem.reason
        if (!note.isBlank()) {
            Text(note, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        }
        for (entry in items) {
            Text("· ${entry.name} ${entry.grams}g", fontSize = 13.sp)
        }
        if (netWeightGrams > 0) {
            Text(
                "标签净含量约 ${netWeightGrams}g，请确认本次食用量",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
            )
        } else {
            Text("已识别为包装食品，请确认本次食用量", fontSize = 12.sp)
        }
        // Clearing all three together leaves no stale error or loading flag behind once result
        // returns to null.
        TextButton(
            onClick = {
                result.value = null
                error.value = null
                isLoading.value = false
            },
        ) {
            Text("重新识别")
        }
    }
}
