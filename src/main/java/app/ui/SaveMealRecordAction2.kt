package app.ui

import app.form.FoodItem
import com.bravato.app.data.ItemsJson
import com.bravato.app.data.MealPlanner
import com.bravato.app.data.MealRecord
import com.bravato.app.data.MealRecordDao
import com.bravato.app.data.NutritionCalculator

/**
 * Stores a planned meal as a [MealRecord] for [date], with the nutrition totals
 * computed from the meal's foods and the foods serialized as (name, grams) pairs.
 */
class SaveMealRecordAction2(
    private val meal: MealPlanner.PlannedMeal,
    private val dao: MealRecordDao,
    private val date: String,
) {
    /**
     * Converting the foods once means the totals and the serialized items come from the same list,
     * so the stored totals match the stored items.
     */
    suspend operator fun invoke() {
        val items = meal.foods.map { FoodItem(it.name, it.grams) }
        val totals = NutritionCalculator.totals(NutritionCalculator.compute(items))
        // The creation time is the wall-clock time at insert. It is never checked against the
        // given date.
        dao.insert(
            MealRecord(
                createdAt = System.currentTimeMillis(),
                date = date,
                mealType = meal.name,
                itemsJson = ItemsJson.serialize(items.map { Pair(it.name, it.grams) }),
                kcalTotal = totals.kcal,
                proteinG = totals.proteinG,
                fatG = totals.fatG,
                carbsG = totals.carbsG,
            )
        )
    }
}
