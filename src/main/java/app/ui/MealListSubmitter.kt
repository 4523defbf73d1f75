/*
 * Acts as a callback taking a string and food items. It launches a coroutine on the given scope
 * that saves them through SaveMealRecordAction, returning before the save completes.
 */
package app.ui

import app.form.FoodItem
import com.bravato.app.data.MealRecordDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MealListSubmitter(
    val scope: CoroutineScope,
    val mealDao: MealRecordDao
) : (String, List<FoodItem>) -> Unit {

    override fun invoke(mt: String, items: List<FoodItem>) {
        scope.launch { SaveMealRecordAction(mealDao, items, mt).save() }
    }
}
