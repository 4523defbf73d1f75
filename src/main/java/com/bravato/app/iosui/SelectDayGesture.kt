package com.bravato.app.iosui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Day selection for the week chart in [DayBars]. A tap selects the day column under the finger
 * and gives a selection tick only when the selection actually changes.
 */
suspend fun PointerInputScope.selectDayGesture(selIdx: MutableState<Int?>) =
    detectTapGestures { offset ->
        val colW = size.width / 7f
        // Integer division picks the column under the finger, and the clamp keeps an edge tap in
        // range. Example: width 700 and x 350 give column 3.
        val idx = (offset.x / colW).toInt().coerceIn(0, 6)
        if (idx != selIdx.value) {
            selIdx.value = idx
            Haptics.tick() // selection tick on the selected day changing
        }
    }
