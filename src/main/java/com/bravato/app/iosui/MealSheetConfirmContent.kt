/*
 * Renders the confirm button for the meal sheet's grams adjuster. On tap it builds a new list in
 * which only the item at idx gets the current grams. It passes that list to setDraft with both the
 * callback and draftInt, then clears adjustIdx.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.form.FoodItem

// Applies the adjusted grams to the selected item and closes the adjuster.
internal class MealSheetConfirmContent(
    private val onDraftChange: (List<FoodItem>) -> Unit,
    private val draft: List<FoodItem>,
    private val idx: Int,
    private val grams: MutableState<Float>,
    private val draftInt: MutableState<List<FoodItem>?>,
    private val adjustIdx: MutableState<Int?>,
) {

    @Composable
    operator fun invoke() {
        IOSTextButton(
            text = "确定",
            onClick = {
                val next = draft.mapIndexed { i, it ->
                    if (i == idx) it.copy(grams = grams.value.toDouble()) else it
                }
                setDraft(onDraftChange, draftInt, next)
                adjustIdx.value = null
            },
        )
    }
}
