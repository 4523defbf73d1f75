package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.form.FoodItem
import app.form.RecognizedMeal
import com.bravato.app.iosui.ResultFoodCard
import com.bravato.app.data.NutritionCalculator
import kotlin.math.roundToInt

/**
 * The recognition result (AppRoot's ScanResult screen, drawn by CalorieSummaryLambda): the items
 * as iosui ResultFoodCards (nutrition, grams by slider and ±25 g through ListItemUpdater kind 0, delete), the totals against today's
 * planned kcal, the AI advice (AdviceLoader with onAdvice) and "记入今日", which saves a meal
 * record (SaveTotalsAction -> MealSaver) and then calls onSave.
 */
@Composable
fun ResultScreen(
    meal: RecognizedMeal,
    photoPath: String?,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onAdvice: suspend (List<FoodItem>) -> String,
    plannedKcal: Double?,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val items = remember(meal) { mutableStateOf(meal.items) }
    val advice = remember(meal) { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    LaunchedEffect(meal) { AdviceLoader(onAdvice, meal, advice)() }
    val nutrition = NutritionCalculator.compute(items.value)
    val totals = NutritionCalculator.totals(nutrition)

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("识别结果", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        photoPath?.let { com.bravato.app.iosui.PhotoThumbnail(it, Modifier.size(72.dp)) }
        meal.note?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp) }
        nutrition.forEachIndexed { i, r ->
            ResultFoodCard(
                items.value[i], r.kcal, r.proteinG, r.fatG, r.carbsG, NutritionCalculator.nutritionOf(r.name)?.kcal,
                { grams -> ListItemUpdater(i, 0, items).invoke(grams) },
                { items.value = items.value.filterIndexed { j, _ -> j != i } },
                meal.plateSize,
            )
        }
        Text("本餐合计 ${totals.kcal.roundToInt()} kcal", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        plannedKcal?.let { Text("今日计划 ${it.roundToInt()} kcal", fontSize = 12.sp) }
        advice.value?.takeIf { it.isNotBlank() }?.let { Text("建议：$it", fontSize = 13.sp) }
        Button(
            onClick = SaveTotalsAction(scope, saving, context, totals, onSave, items),
            enabled = !saving.value,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("记入今日 · ${totals.kcal.roundToInt()} kcal") }
    }
}
