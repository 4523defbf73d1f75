/*
 * Renders the period section of a profile card as a title above three single-line text fields,
 * each bound to a string state that the caller owns. Every keystroke is written straight back to
 * its state, so the caller always holds the latest text and recomposition redraws it. Nothing here
 * parses or validates the values. The start field sits alone with a text keyboard, while the cycle
 * and period lengths share a row below it with number keyboards.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The states hold raw text, so a length may be empty or non-numeric until some other code parses
 * it.
 */
internal class ProfileCardContent(
    private val periodStartState: MutableState<String>,
    private val cycleLengthState: MutableState<String>,
    private val periodLengthState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            sectionTitle("🌸", "经期信息", "填好后在首页展示经期模式卡片")
            // Uses a text keyboard because the start is not a plain number, and the value is
            // stored exactly as typed.
            OutlinedTextField(
                value = periodStartState.value,
                onValueChange = { periodStartState.value = it },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                label = ProfileFieldKeyboard.periodStartLabel,
                singleLine = true
            )
            // Both length fields use weight 1f, so they split the row width equally after the 10
            // dp gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A number keyboard only sets which keys are offered, so pasted non-digit text
                // still reaches the state.
                OutlinedTextField(
                    value = cycleLengthState.value,
                    onValueChange = { cycleLengthState.value = it },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    label = ProfileFieldKeyboard.cycleLengthLabel,
                    singleLine = true
                )
                OutlinedTextField(
                    value = periodLengthState.value,
                    onValueChange = { periodLengthState.value = it },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    label = ProfileFieldKeyboard.periodLengthLabel,
                    singleLine = true
                )
            }
        }
    }
}
