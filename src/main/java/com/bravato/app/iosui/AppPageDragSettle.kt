/*
 * Animates the drag offset back to 0 with a spring.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/** ドラッグの位置を 0 に戻す。戻るが発動できなかったときに呼ぶ。 */
internal suspend fun appPageDragSettle(
    dragX: Animatable<Float, AnimationVector1D>,
) {
    // A damping ratio of 1 gives a critically damped spring, so the offset settles at 0 without
    // bouncing past it.
    dragX.animateTo(0f, spring(dampingRatio = 1f, stiffness = 900f))
}
