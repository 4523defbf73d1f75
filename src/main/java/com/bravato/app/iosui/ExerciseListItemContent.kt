package com.bravato.app.iosui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.bravato.app.data.Exercise

// Item content for the exercise catalog list; selecting an item opens the add-exercise sheet.
internal fun ExerciseListItemContent(
    items: List<Exercise>,
    weightKg: Double,
    addExercise: MutableState<Exercise?>,
    slideMinutes: MutableFloatState
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    CatalogItem(item, weightKg, remember(item) {
        {
            // Setting the selected exercise opens the add sheet. The lambda is remembered per
            // item, so recompositions reuse it until the item changes.
            addExercise.value = item
            // Start the minutes slider at the default 30 minutes, as ExerciseScreen's list does.
            slideMinutes.floatValue = 30f
        }
    })
}
