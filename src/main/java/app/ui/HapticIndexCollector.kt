package app.ui

import android.view.HapticFeedbackConstants
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

// Gives haptic feedback for each emitted index and reports it clamped to the option range.
class HapticIndexCollector(val view: View, val onIndexChanged: (Int) -> Unit, val options: ArrayList<*>) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        val idx = value.toInt()
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        // Ticks on every emission, even a repeated index. Fractions truncate toward zero before
        // clamping, so 2.7 gives 2.
        onIndexChanged.invoke(idx.coerceIn(0, options.size - 1))
    }
}
