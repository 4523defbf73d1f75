/*
 * Draws an ExerciseChip for the exercise at the given grid index, inside that cell's item scope.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

public class ExerciseListContentLambda(private val items: List<ExerciseItemV2>) {
    @Composable
    public operator fun invoke(lane: LazyGridItemScope, index: Int) {
        lane.apply {
            ExerciseChip(items[index])
        }
    }
}
