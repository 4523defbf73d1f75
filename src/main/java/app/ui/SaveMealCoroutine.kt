/*
 * Stores a meal made of a single food. The name and grams become a one-item list, nutrition totals
 * are computed from that list, and the record is inserted with those totals.
 */
package app.ui

import app.form.FoodItem
import com.bravato.app.data.NutritionCalculator

internal class SaveMealCoroutine(
        private val foodName: String,
        private val grams: Double,
        private val mealType: String,
        private val date: String,
        private val mealDao: com.bravato.app.data.MealRecordDao,
    ) {
        suspend fun save() {
            val items = listOf(FoodItem(foodName, grams))
            // compute takes the item list and totals reduces its result to the kcal, protein, fat
            // and carbs stored below; the same list is also serialized into itemsJson as
            // name-to-grams pairs.
            val totals  = NutritionCalculator.totals(NutritionCalculator.compute(items))
            mealDao.insert(com.bravato.app.data.MealRecord(
                createdAt = System.currentTimeMillis(),
                date      = date,
                mealType  = mealType,
                itemsJson = com.bravato.app.data.ItemsJson.serialize(
                    items.map { it.name to it.grams }
                ),
                kcalTotal = totals.kcal,
                proteinG  = totals.proteinG,
                fatG      = totals.fatG,
                carbsG    = totals.carbsG,
            ))
        }
    }
