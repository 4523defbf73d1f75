/*
 * Fetches advice text for a recognized meal's items and publishes it through a Compose state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.form.RecognizedMeal

internal class AdviceLoader(
    private val loader: (suspend (List<app.form.FoodItem>) -> String)?,
    private val input: RecognizedMeal,
    private val outputState: MutableState<String?>
) {
    suspend operator fun invoke() {
        // A null loader sets the state to null.
        outputState.value = loader?.invoke(input.items)
    }
}
