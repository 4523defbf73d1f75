/*
 * Wires horizontal drag gestures to the swipe logic. Each drag delta is applied to the shared
 * offset and sampled for velocity, and on release the measured velocity is handed to finishSwipe.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PointerInputScope.trackSwipe(
    velocityTracker: VelocityTracker,
    swipeScope: CoroutineScope,
    dragX: Animatable<Float, AnimationVector1D>,
    tab: MutableState<Int>
) {
    // Velocity is read and then reset, so the next gesture starts from fresh samples. Consuming
    // each change stops parent handlers from also acting on the drag.
    detectHorizontalDragGestures(
        onDragEnd = {
            val vx = velocityTracker.calculateVelocity().x
            velocityTracker.resetTracking()
            swipeScope.launch { finishSwipe(this@trackSwipe, dragX, vx, tab) }
        },
        onHorizontalDrag = { change, drag ->
            change.consume()
            velocityTracker.addPosition(change.uptimeMillis, change.position)
            swipeScope.launch { applyDragDelta(this@trackSwipe, dragX, drag) }
        }
    )
}
