/*
 * Turns the profile form's current values into a UserProfile when invoked as a () -> Unit. invoke
 * fills missing numbers with defaults and derives the cycle fields. It then launches
 * ProfileWriteTask on scope, plays a success haptic and hands the profile to onSaved.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveProfileAction(
    val age: Int?,
    val heightCm: Double?,
    val weightKg: Double?,
    val goalWeightKg: Double?,
    val scope: CoroutineScope,
    val onSaved: (UserProfile) -> Unit,
    val isMale: MutableState<Boolean>,
    val nameInput: MutableState<String>,
    val activityLevel: MutableState<Int>,
    val usesCycleTracking: MutableState<Boolean>,
    val birthDateInput: MutableState<Double>,
    val cycleLengthInput: MutableState<String>,
    val periodDaysInput: MutableState<String>,
    val context: Context,
) : () -> Unit {

    override fun invoke() {
        val male = isMale.value
        // Cycle fields are only filled in for non-male profiles with a non-blank input
        val trackCycle = !male && !nameInput.value.isBlank()
        // Null inputs fall back to 30 years, 170 cm and 65 kg, while goalWeightKg stays null.
        val age = age ?: 30
        val heightCm = heightCm ?: 170.0
        val weightKg = weightKg ?: 65.0
        val goalWeightKg = goalWeightKg
        val activity = activityLevel.value
        val birthDate = birthDateInput

        val value = usesCycleTracking.value
        val cycleLength = birthDate.value

        // Unparseable text falls back to a default: an input of "" or "abc" gives 28, and likewise
        // 5 for periodDays. When trackCycle is false, both are null.
        val cycleLength2 = if (trackCycle) {
            cycleLengthInput.value.toIntOrNull() ?: 28
        } else {
            null
        }

        val periodDays = if (trackCycle) {
            periodDaysInput.value.toIntOrNull() ?: 5
        } else {
            null
        }

        val name = if (trackCycle) nameInput.value.trim() else null
        val userProfile = UserProfile(
            male, age, heightCm, weightKg, goalWeightKg, activity,
            value, cycleLength,
            cycleLengthDays = cycleLength2,
            periodDays = periodDays,
            lastPeriodStart = name,
        )

        // launch returns at once, so onSaved runs before the write task has necessarily finished.
        scope.launch(block = ProfileWriteTask(context, userProfile))
        Haptics.success()

        onSaved(userProfile)
    }
}
