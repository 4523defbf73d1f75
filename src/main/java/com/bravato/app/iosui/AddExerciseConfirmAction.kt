/*
 * Confirms an exercise pick: when invoked, it puts the chosen exercise into the shared
 * add-exercise state and resets the minutes slider to 30.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.bravato.app.data.Exercise

internal class AddExerciseConfirmAction(
    private val ex: Exercise,
    private val addExerciseState: MutableState<Exercise?>,
    private val slideMinutesState: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        addExerciseState.value = ex
        slideMinutesState.floatValue = 30f
    }
}
