package app.ui

import androidx.compose.runtime.MutableState
import app.form.RecognizedMeal

private class StateUpdateAction2(
    private val loader: (suspend (List<app.form.EditableMealItem>) -> String)?,
    private val input: RecognizedMeal,
    private val outputState: MutableState<String?>
) {
    suspend operator fun invoke() {
        // With no loader, the output is set to null rather than kept.
        outputState.value = loader?.invoke(input.items)
    }
}
