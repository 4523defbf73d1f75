/*
 * Guards a save with the shared loading flag and hands the work to MealSaver in scope, passing it
 * context, totals, onDone, flag and loading.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 保存按钮点击：忙碌时忽略重复点击，给出触感反馈后在协程中保存当前 Totals。
 */
internal class SaveTotalsAction(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val context: Context,
    private val totals: NutritionCalculator.Totals,
    private val onDone: () -> Unit,
    private val flag: MutableState<List<app.form.FoodItem>>,
) : () -> Unit {
    override fun invoke() {
        if (loading.value) return
        // Set synchronously before launch, so a second tap arriving before the coroutine runs is
        // dropped; nothing in this class sets loading back to false.
        loading.value = true
        Haptics.success()
        scope.launch {
            MealSaver(context, totals, onDone, flag, loading).run()
        }
    }
}
