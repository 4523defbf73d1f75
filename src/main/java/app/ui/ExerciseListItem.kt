/*
 * Renders one lazy-list row for an exercise index and pairs it with a click handler that shares
 * the selection and progress states with every other row.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.bravato.app.data.Exercise

class ExerciseListItem(
    private val exercises: List<Exercise>,
    private val selectedId: MutableState<String?>,
    private val progress: MutableFloatState
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within the exercises list, or this lookup throws.
        val exercise = exercises[index]
        // Keyed on the exercise, so the handler is rebuilt only when this row's exercise changes,
        // not on each recomposition.
        val handler = remember(exercise) {
            ExerciseClickHandler(
                exercise = exercise,
                selectedId = selectedId,
                progress = progress
            )
        }
        catalogItem(exercise, handler)
    }
}
