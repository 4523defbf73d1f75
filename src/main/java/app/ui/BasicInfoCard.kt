/*
 * Collects basic profile input: a gender toggle, then height, weight, age and target as text
 * fields laid out two per row. Each value lives in a MutableState passed in by the caller. The
 * card only reads those states for display and writes to them through click or edit callbacks, so
 * the caller owns the values and whatever is computed from them.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * All five states are shared with whoever builds the card, and the card keeps no state of its own,
 * so two cards built from the same states stay in step.
 */
class BasicInfoCard(
    private val isMale: MutableState<Boolean>,
    private val heightInput: MutableState<String>,
    private val weightInput: MutableState<String>,
    private val ageInput: MutableState<String>,
    private val targetInput: MutableState<String>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: androidx.compose.foundation.layout.ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            sectionTitle("👤", "基础信息", "用于计算你的基础代谢")
            val genderEmoji = if (isMale.value) "👨" else "👩"
            val genderText = if (isMale.value) "男" else "女"
            // The emoji and label both follow isMale. The pill receives them with fixed arguments
            // and a click lambda that toggles isMale.
            genderPill(genderEmoji, genderText, setFemale = true, Modifier.fillMaxWidth(), { isMale.value = !isMale.value })
            // Inside the Row scope, weight(1f) on both fields splits the width evenly, with 10dp
            // between them.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // remember with no key builds the StateUpdateAction once and reuses it on
                // recomposition, so the callback stays bound to the state given at first
                // composition. KeyboardType.Number only asks for a numeric keyboard and does not
                // filter what is typed, so the state can hold any text.
                OutlinedTextField(heightInput.value, remember { StateUpdateAction(heightInput, 18) }, Modifier.weight(1f), label = ProfileFieldKeyboard.heightLabel, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
                OutlinedTextField(weightInput.value, remember { StateUpdateAction(weightInput, 19) }, Modifier.weight(1f), label = ProfileFieldKeyboard.weightLabel, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Age and target follow the same pattern, each with its own state and its own
                // action.
                OutlinedTextField(ageInput.value, remember { StateUpdateAction(ageInput, 20) }, Modifier.weight(1f), label = ProfileFieldKeyboard.ageLabel, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
                OutlinedTextField(targetInput.value, remember { StateUpdateAction(targetInput, 21) }, Modifier.weight(1f), label = ProfileFieldKeyboard.targetLabel, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)
            }
        }
    }
}
