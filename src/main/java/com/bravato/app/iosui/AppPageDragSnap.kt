/*
 * Moves the drag offset by a pointer delta and keeps it within a fixed range.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** ドラッグ位置を dx だけ動かし、0〜140dp の範囲に収めてスナップする。 */
internal suspend fun appPageDragSnap(
    dragX: Animatable<Float, AnimationVector1D>,
    dx: Float,
    density: Density,
) {
    val maxDrag = with(density) { 140.dp.toPx() }
    // At density 2, maxDrag is 280px, so a value of 270 plus a dx of 30 is clamped to 280. Any
    // negative result is clamped to 0.
    val next = (dragX.value + dx).coerceIn(0f, maxDrag)
    dragX.snapTo(next)
}
