/*
 * Each invocation launches SaveMealCoroutine in the held scope with the fixed meal type, prefix
 * and DAO, returning without waiting.
 */
package app.ui

import com.bravato.app.data.MealRecordDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MealEntryLauncher(
    private val scope: CoroutineScope,
    private val prefix: String,
    private val dao: MealRecordDao,
    private val mealType: String,
) {
    operator fun invoke(name: String, grams: Double) {
        scope.launch { SaveMealCoroutine(name, grams, mealType, prefix, dao).save() }
    }
}
