/*
 * Marks one planned food as eaten by firing a success haptic, then saving a meal record.
 */
package app.ui

import com.bravato.app.data.MealPlanner
import com.bravato.app.data.MealRecordDao
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 计划卡上的「吃了」：把这一种计划食物按其克重记为 [date] 当天、该餐名下的一条饮食记录
 * （与 CallbackAction 的计划食物分支同一件事）。
 */
fun onFoodEaten(
    food: MealPlanner.PlannedFood,
    meal: MealPlanner.PlannedMeal,
    scope: CoroutineScope,
    dao: MealRecordDao,
    date: String,
) {
    Haptics.success()
    // Saving runs on the caller's scope, so this function returns before the record is written.
    scope.launch { saveMealRecord(food.name, food.grams, dao, date, meal.name) }
}
