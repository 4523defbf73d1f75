/*
 * Builds one MealRecord from food items and a meal type, with nutrition totals computed from the
 * items, and inserts it. save suspends, so it must run in a coroutine.
 */
package app.ui

import app.form.FoodItem
import com.bravato.app.data.ItemsJson
import com.bravato.app.data.MealRecord
import com.bravato.app.data.MealRecordDao
import com.bravato.app.data.NutritionCalculator
import java.time.LocalDate

/**
 * Lưu một bữa ăn vào MealRecordDao: tính tổng dinh dưỡng của các món rồi ghi một MealRecord.
 */
internal class SaveMealRecordAction(
    private val dao: MealRecordDao,
    private val items: List<FoodItem>,
    private val mealType: String,
) {
    suspend fun save() {
        // Computes nutrition for each item, then sums the results.
        val totals = NutritionCalculator.totals(NutritionCalculator.compute(items))
        dao.insert(
            MealRecord(
                createdAt = System.currentTimeMillis(), date = LocalDate.now().toString(),
                mealType = mealType,
                itemsJson = ItemsJson.serialize(items.map { Pair(it.name, it.grams) }),
                kcalTotal = totals.kcal, proteinG = totals.proteinG,
                fatG = totals.fatG, carbsG = totals.carbsG,
            ),
        )
    }
}
