package com.bravato.app.iosui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

// Reports every change of the centred wheel index to the caller.
internal suspend fun wheelPickerSelectionEffect(
    selectedIndex: State<Int>,
    onSelected: (Int) -> Unit,
    items: List<String>,
) {
    // Suspends until cancelled; equal consecutive indices are dropped, and indices outside items
    // are never reported.
    snapshotFlow { selectedIndex.value }
        .distinctUntilChanged()
        .collect { idx ->
            if (idx in items.indices) {
                onSelected(idx)
            }
        }
}
