/*
 * Bundles five small UI actions into one no-argument function picked by kind; the secondary
 * constructors fix kinds 4 and 1 and place their arguments in the generic state, value, target and
 * extra slots. Kind 0 resets four states, kind 1 turns scanned food entries into a recognized meal
 * and pushes a result screen, kinds 2 and 3 tap haptics and launch a record deletion in a
 * coroutine scope, and any other kind clears a state and runs one of two callbacks.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.ExerciseRecordDao
import com.bravato.app.data.MealRecord
import com.bravato.app.data.MealRecordDao
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.form.FoodItem
import app.form.RecognizedMeal
import scan.FoodEntry

class RedeemActionLambda(
    private val state: Any?,
    private val value: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val kind: Int,
) : () -> Unit {
    // kind 4 — close the chooser, then run the camera action or the other one
    constructor(
        choice: String,
        onCamera: () -> Any?,
        onOther: () -> Any?,
        state: MutableState<*>,
    ) : this(state, choice, onCamera, onOther, 4)

    // kind 1 — turn scanned foods into a recognition result
    constructor(
        foods: List<*>,
        state: MutableState<*>,
        value: MutableState<*>,
        target: MutableState<*>,
    ) : this(state, value, target, foods, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Every kind above 3 lands in the else branch, where value must be a String: "camera" runs
        // target, any other string runs extra.
        when (kind) {
            0 -> {
                (state as MutableState<Boolean>).value = false
                (value as MutableState<List<Any?>>).value = emptyList()
                (target as MutableState<Any?>).value = null
                (extra as MutableState<Any?>).value = null
            }
            1 -> {
                (state as MutableState<Any?>).value = null
                val foods = extra as List<FoodEntry>
                // With an empty scan list only the state is cleared and no screen is pushed.
                if (foods.isNotEmpty()) {
                    // Grams become doubles, so an entry of 150 grams yields FoodItem(name, 150.0).
                    val items = foods.map { FoodItem(it.name, it.grams.toDouble()) }
                    // Confidence is fixed at "medium", and the note tells the user that
                    // packaged-food grams are estimates that can be adjusted with the slider.
                    val result = RecognizedMeal(items, "medium", "包装食品，克数为估算，可拖动滑杆调整")
                    pushScreen(value as MutableState<List<ScreenState?>>, target as MutableState<ScreenState?>, ScanResult(result, null))
                }
            }
            2 -> {
                Haptics.tap()
                val job = DeleteExerciseRecordAction(value as Context, target as ExerciseRecord, extra as ExerciseRecordDao)
                (state as CoroutineScope).launch { job.run() }
            }
            3 -> {
                Haptics.tap()
                val job = DeleteMealRecordAction(value as Context, target as MealRecord, extra as MealRecordDao)
                (state as CoroutineScope).launch { job() }
            }
            else -> {
                (state as MutableState<Any?>).value = null
                ((if (value as String == "camera") target else extra) as () -> Any?)()
            }
        }
    }
}
