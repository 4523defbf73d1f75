package app.ui

import com.bravato.app.data.MealRecordDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MealListSubmitter(
    val scope: CoroutineScope,
    val mealDao: MealRecordDao
) : (String, List<MealItem>) -> Unit {

    /**
     * This returns before the save finishes. The save is dropped if the scope is cancelled first.
     */
    override fun invoke(mt: String, items: List<MealItem>) {
        scope.launch { items.saveMeal(mealDao, mt) }
    }
}
