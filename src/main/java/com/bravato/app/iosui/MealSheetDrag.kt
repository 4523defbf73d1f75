/*
 * Implements drag-to-dismiss for the meal sheet. The gesture handler is given to pointer input,
 * and its invoke runs detect, which registers vertical drag callbacks wrapped in small function
 * classes. Each drag delta snaps the shared dragOffset Animatable, clamped at 0. When the drag
 * ends, the code either calls onDismiss or springs the offset back. Every offset change is
 * launched in the supplied scope rather than run inline in the gesture callback.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object MealSheetDrag {

    /** Drag gesture that moves the sheet down with the finger and dismisses past a threshold. */
    class MealSheetDragGestureHandler(
        private val scope: CoroutineScope,
        private val dragOffset: Animatable<Float, AnimationVector1D>,
        private val onDismiss: () -> Unit,
    ) : suspend (PointerInputScope) -> Unit {
        /**
         * Adapts onDrag to the (change, delta) callback shape that detectVerticalDragGestures
         * expects.
         */
        class DragDeltaHandler(
            private val dragOffset: Animatable<Float, AnimationVector1D>,
            private val scope: CoroutineScope,
        ) : (PointerInputChange, Float) -> Unit {
            override fun invoke(change: PointerInputChange, delta: Float) {
                MealSheetDrag.onDrag(scope, dragOffset, change, delta)
            }
        }

        /**
         * Adapts onDragEnd to a no-argument callback and keeps the pointer scope so the dp
         * threshold can be converted to pixels.
         */
        class DragGestureHandler(
            private val scope: CoroutineScope,
            private val dragOffset: Animatable<Float, AnimationVector1D>,
            private val pointerScope: PointerInputScope,
            private val onDismiss: () -> Unit,
        ) : () -> Unit {
            override fun invoke() {
                MealSheetDrag.onDragEnd(scope, dragOffset, pointerScope, onDismiss)
            }
        }

        override suspend fun invoke(pointerScope: PointerInputScope) {
            MealSheetDrag.run { pointerScope.detect(scope, dragOffset, onDismiss) }
        }
    }

    /** Past 110dp the sheet is dismissed; otherwise it springs back to 0. */
    internal fun onDragEnd(
        scope: CoroutineScope,
        dragOffset: Animatable<Float, AnimationVector1D>,
        pointerScope: PointerInputScope,
        onDismiss: () -> Unit,
    ) {
        // The threshold is converted with the current density when the drag ends. At density 3,
        // 110dp is 330px, so an offset of 331px dismisses and 300px springs back.
        scope.launch {
            if (dragOffset.value > with(pointerScope) { 110.dp.toPx() }) onDismiss()
            else dragOffset.animateTo(0f, spring(dampingRatio = 1f, stiffness = 380f))
        }
    }

    /** Follows the drag 1:1, never above the resting position (offset 0). */
    internal fun onDrag(
        scope: CoroutineScope,
        dragOffset: Animatable<Float, AnimationVector1D>,
        change: PointerInputChange,
        dragAmount: Float,
    ) {
        // Marks the pointer change as consumed so other gesture detectors treat it as already
        // handled.
        change.consume()
        scope.launch {
            // For example, an offset of 20px with an upward delta of -30 gives -10. That is
            // clamped to 0, so the sheet never rises above its resting position.
            val next = dragOffset.value + dragAmount
            dragOffset.snapTo(if (next < 0f) 0f else next)
        }
    }

    /** Body of [MealSheetDragGestureHandler.invoke]: registers drag callbacks. */
    internal suspend fun PointerInputScope.detect(
        scope: CoroutineScope,
        dragOffset: Animatable<Float, AnimationVector1D>,
        onDismiss: () -> Unit,
    ) {
        detectVerticalDragGestures(
            onDragEnd = MealSheetDragGestureHandler.DragGestureHandler(
                scope,
                dragOffset,
                this,
                onDismiss
            ),
            onVerticalDrag = MealSheetDragGestureHandler.DragDeltaHandler(dragOffset, scope),
        )
    }
}
