package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.form.FoodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sets the indicator on and launches [DelayedCounterReset] for [value]. */
fun ShowIndicatorAction(
    showIndicator: MutableState<Boolean>,
    indicatorCounter: MutableIntState,
    value: Int,
    scope: CoroutineScope,
): () -> Unit = {
    showIndicator.value = true
    scope.launch { DelayedCounterReset(indicatorCounter, value)() }
}

/** Sets the indicator off and launches [DelayedStateUpdate] for [value]. */
fun HideIndicatorAction(
    showIndicator: MutableState<Boolean>,
    indicatorCounter: MutableIntState,
    value: Int,
    scope: CoroutineScope,
): () -> Unit = {
    showIndicator.value = false
    scope.launch { DelayedStateUpdate(indicatorCounter, value)() }
}

/** Removes the food at [index], remembering it with its index in [prefillState], and raises [shouldNavigate]. */
fun FoodListAction(
    foods: MutableState<List<FoodItem>>,
    index: Int,
    prefillState: MutableState<Pair<Int, FoodItem>?>,
    shouldNavigate: MutableState<Boolean>,
): () -> Unit = {
    val removed = foods.value[index]
    prefillState.value = Pair(index, removed)
    foods.value = foods.value.toMutableList().also { it.removeAt(index) }
    shouldNavigate.value = true
}
