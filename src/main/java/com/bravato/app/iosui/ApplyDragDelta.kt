package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

suspend fun applyDragDelta(
    pointer: PointerInputScope,
    dragX: Animatable<Float, AnimationVector1D>,
    dragAmount: Float
) {
    // Beyond the limit the drag only follows at 30%, giving a rubber-band feel
    val maxOver = with(pointer) { 72.dp.toPx() }
    val cur = dragX.value
    // Undo the existing damping so the excess is only scaled once
    var newX = when {
        cur > maxOver -> maxOver + (cur - maxOver) / 0.3f
        cur < -maxOver -> -maxOver + (cur + maxOver) / 0.3f
        else -> cur
    } + dragAmount
    // Past the limit only 30% of the excess is kept. E.g. with maxOver at 200px, a raw 300px
    // becomes 200 + 100 × 0.3 = 230px.
    if (newX > maxOver) newX = maxOver + (newX - maxOver) * 0.3f
    else if (newX < -maxOver) newX = -maxOver + (newX + maxOver) * 0.3f
    // snapTo moves without animation, so the content tracks the finger directly.
    dragX.snapTo(newX)
}
