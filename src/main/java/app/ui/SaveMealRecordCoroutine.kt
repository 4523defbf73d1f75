/*
 * Builds one MealRecord from a single food name and gram amount, computing nutrition per item and
 * summing it, then inserts the record through the DAO.
 */
package app.ui

import app.form.FoodItem
import com.bravato.app.data.ItemsJson
import com.bravato.app.data.MealRecord
import com.bravato.app.data.MealRecordDao
import com.bravato.app.data.NutritionCalculator

suspend fun saveMealRecord(
    foodName: String,
    gramsInput: Double,
    mealRecordDao: MealRecordDao,
    rememberedFood: String,
    mealType: String,
) {
    // The food is wrapped as a one-item list because both compute and serialize take lists.
    val foodItems = listOf(FoodItem(name = foodName, grams = gramsInput))
    val breakdown = NutritionCalculator.compute(items = foodItems)
    val totals = NutritionCalculator.totals(breakdown)
    val record = MealRecord(
        createdAt = System.currentTimeMillis(),
        date = rememberedFood,
        mealType = mealType,
        itemsJson = ItemsJson.serialize(items = foodItems.map {
            Pair(
                it.name,
                it.grams
            )
        }),
        kcalTotal = totals.kcal,
        proteinG = totals.proteinG,
        fatG = totals.fatG,
        carbsG = totals.carbsG,
    )
    mealRecordDao.insert(record = record)
}
