/*
 * Each run copies readFlag(input) into output, overwriting whatever output held.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class UpdateEnabledStateAction(
    private val output: MutableState<Boolean>,
    private val input: MutableState<Boolean>,
) {
    fun run() {
        output.value = readFlag(input)
    }
}
