/*
 * Acts as the callback for a confirmed weight entry: it starts the record save in the given scope,
 * clears the input and plays a success haptic.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.Exercise
import com.bravato.app.data.ExerciseRecordDao
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ExerciseSaveAction(
    private val scope: CoroutineScope,
    private val recordDao: ExerciseRecordDao,
    private val date: String,
    private val exercise: Exercise,
    private val previousWeight: Double,
    private val inputState: MutableState<Float?>
) : (Float) -> Unit {
    override operator fun invoke(weight: Float) {
        scope.launch { SaveExerciseRecord(recordDao, date, exercise, weight, previousWeight) }
        // The save runs asynchronously, so the input clears and the haptic fires without waiting
        // for the save to finish or checking its result.
        inputState.value = null
        Haptics.success()
    }
}
