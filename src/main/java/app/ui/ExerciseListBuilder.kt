/*
 * Fills a LazyColumn in one of two layouts, chosen by variant. Variant 0 reads state as a nullable
 * ExerciseGoal State and emits fixed header, divider, records and calorie rows, followed by one
 * row per catalog exercise. Any other value reads state as a list of ExerciseDefinition and hands
 * everything to populateLazyColumn.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.populateLazyColumn

private class ExerciseListBuilder(
        private val bodyWeight: Double,
        private val profile: UserProfile,
        private val history: List<com.bravato.app.data.Exercise>,
        private val calories: Double,
        private val expanded: MutableState<String?>,
        private val progress: MutableFloatState,
        private val state: Any,
        private val variant: Int,
    ) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
        override fun invoke(p0: androidx.compose.foundation.lazy.LazyListScope): Unit {
            val listScope: LazyListScope = p0
            when (variant) {
                0 -> {
                    // The generic cast is unchecked, so only the outer type is verified here; the
                    // caller must pair variant with a state of the matching type, and the cast at
                    // 176 follows the same rule.
                    val h = state as State<com.bravato.app.data.ExerciseGoal?>
                    // Header
                listScope.item { ExerciseHeaderItem(bodyWeight, profile, h) }

                listScope.item { ExerciseSectionDivider() }

                // Records
                listScope.item { RecordsEmptyStateItem(history, h) }

                // Calorie summary
                listScope.item { ExerciseCalorieItem(calories) }

                // All exercises of the catalog
                val exercises = com.bravato.app.data.ExerciseCatalog.ALL
                listScope.items(
                    count = exercises.size,
                    key = { index -> exercises[index].first },
                    contentType = { _ -> null as String? },
                    itemContent = ExerciseListItem(exercises, expanded, progress),
                )
                }
                else -> {
                    val s = state as List<app.ui.data4.ExerciseDefinition?>
                    populateLazyColumn(bodyWeight, profile, history, s, calories, expanded, progress, listScope)
                }
            }
        }
    }
