/*
 * Saves the current meal as one database row. Item names and grams are taken from itemsState, and
 * the nutrition totals come from the constructor rather than from those items. It must run inside
 * a coroutine. After the insert it logs a summary, clears the saving flag and calls onSaved.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.Dates
import com.bravato.app.data.ItemsJson
import com.bravato.app.data.MealRecord
import com.bravato.app.data.NutritionCalculator
import app.form.FoodItem

class MealSaver(
    private val context: Context,
    private val totals: NutritionCalculator.Totals,
    private val onSaved: () -> Unit,
    private val itemsState: MutableState<List<FoodItem>>,
    private val savingState: MutableState<Boolean>
) {
    suspend fun run() {
            val mealRecordDao = AppDatabase.get(context).mealRecordDao()
            val now = System.currentTimeMillis()
            val recordDate = java.time.LocalDate.now().toString()
            // The meal type is derived from the current hour of local time.
            val mealType = Dates.mealTypeOfHour(java.time.LocalTime.now().hour)

            val record = MealRecord(
                createdAt = now,
                date = recordDate,
                mealType = mealType,
                itemsJson = ItemsJson.serialize(itemsState.value.map { i -> Pair(i.name, i.grams) }),
                kcalTotal = totals.kcal,
                proteinG = totals.proteinG,
                fatG = totals.fatG,
                carbsG = totals.carbsG
            )
            // If the insert throws, the lines below never run, so savingState stays true and
            // onSaved is not called.
            mealRecordDao.insert(record)

            // 日志：实算的宏量营养 + 食物项数
            android.util.Log.i("FN-Result",
                "已记录: date=${java.time.LocalDate.now()} ${String.format("%.0f", totals.kcal)}kcal P/F/C=" +
                "${String.format("%.0f", totals.proteinG)}/${String.format("%.0f", totals.fatG)}/${String.format("%.0f", totals.carbsG)}g " +
                "items=${itemsState.value.size}")

            savingState.value = false
            onSaved()
    }
}
