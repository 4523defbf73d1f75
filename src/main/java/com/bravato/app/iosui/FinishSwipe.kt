/*
 * Ends a horizontal swipe by using the drag offset and release velocity to decide whether to step
 * the tab index, then springs the offset back to zero.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

suspend fun finishSwipe(
    pointer: PointerInputScope,
    dragX: Animatable<Float, AnimationVector1D>,
    vx: Float,
    tab: MutableState<Int>
) {
    // A swipe switches tabs once it passes the distance threshold or is flung fast enough
    val threshold = with(pointer) { 56.dp.toPx() }
    when {
        (dragX.value < -threshold || vx < -1100f) && tab.value > 0 -> {
            // A negative offset or velocity steps back, and the index guard keeps the index at 0
            // or above, so a swipe past the edge just bounces back.
            tab.value = tab.value - 1
            Haptics.tick()
        }
        (dragX.value > threshold || vx > 1100f) && tab.value < TABS.lastIndex -> {
            tab.value = tab.value + 1
            Haptics.tick()
        }
    }
    dragX.animateTo(0f, spring(dampingRatio = 0.8f, stiffness = 500f))
}
