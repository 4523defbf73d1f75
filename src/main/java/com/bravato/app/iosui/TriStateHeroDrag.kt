/*
 * Adds up horizontal drag in dragOffset; when the drag ends, it steps mode by one within 0..2 if
 * the offset passed 22% of the area's width, then zeroes the offset.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density

/**
 * Steps the hero card between its three modes when a horizontal drag ends past 22% of the width.
 */
internal suspend fun PointerInputScope.detectTriStateDrag(
    density: Density,
    dragOffset: MutableFloatState,
    mode: MutableState<Int>,
) {
    detectHorizontalDragGestures(
        onDragEnd = {
            val widthDp = with(density) { this@detectTriStateDrag.size.width.toDp().value }
            val threshold = widthDp * 0.22f * density.density
            when {
                // The dp conversion cancels out, so the threshold is 22% of the width in pixels,
                // so 1000 px wide gives 220. A rightward drag lowers mode, floored at 0.
                dragOffset.floatValue > threshold -> mode.value = (mode.value - 1).coerceAtLeast(0)
                dragOffset.floatValue < -threshold -> mode.value = (mode.value + 1).coerceAtMost(2)
            }
            dragOffset.floatValue = 0f
        },
        onHorizontalDrag = { _, dragAmount ->
            dragOffset.floatValue += dragAmount
        },
    )
}
