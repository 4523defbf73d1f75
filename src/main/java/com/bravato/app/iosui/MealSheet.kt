package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import app.form.FoodItem

/** Replaces the sheet's draft items and reports them to the caller. */
internal fun setDraft(onDraftChange: (List<FoodItem>) -> Unit, draft: MutableState<List<FoodItem>?>, next: List<FoodItem>) {
    draft.value = next
    onDraftChange(next)
}
