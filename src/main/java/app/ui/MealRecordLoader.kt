/*
 * Collects every emission of the meal record DAO's all() flow into DietEntryCollector, suspending
 * for as long as the flow runs.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.AppDatabase

suspend fun MealRecordLoader(
    database: AppDatabase,
    mealsState: MutableState<*>,
) {
    database.mealRecordDao().all().collect(DietEntryCollector(mealsState))
}
