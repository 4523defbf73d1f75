/*
 * Runs one swipe-back gesture that starts at the left edge. Each frame's horizontal movement is
 * forwarded to appPageDragSnap, and moved changes are consumed until every pointer lifts. On
 * release, appPageTryBack either calls onBack or leaves the offset to appPageDragSettle.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun AwaitPointerEventScope.appPageSwipeBack(
    coroutineScope: CoroutineScope,
    dragX: Animatable<Float, AnimationVector1D>,
    onBack: () -> Unit,
    backPx: Float,
) {
    val firstDown = awaitFirstDown(requireUnconsumed = false)
    // Converts 24dp to pixels with this scope's density, which is also the Density passed to
    // appPageDragSnap.
    val edge = with(this) { 24.dp.toPx() }
    // 左端 24dp 以内から始まったジェスチャーだけを扱う
    if (firstDown.position.x > edge) return
    while (true) {
        val ev = awaitPointerEvent()
        // Only the first change drives dx, so additional fingers do not move the page.
        val change = ev.changes.first()
        val dx = change.positionChange().x
        if (dx != 0f) {
            // snapTo suspends, so it runs in a launched coroutine and the pointer loop never waits
            // on it.
            coroutineScope.launch { appPageDragSnap(dragX, dx, this@appPageSwipeBack) }
        }
        ev.changes.forEach {
            // Consuming moved changes marks the drag as taken for other handlers that check
            // consumption.
            if (it.positionChanged()) it.consume()
        }
        if (ev.changes.all { !it.pressed }) break
    }
    if (!appPageTryBack(onBack, dragX, backPx)) {
        coroutineScope.launch { appPageDragSettle(dragX) }
    }
}

/**
 * Calls onBack once the page has been dragged further than backPx (strictly), as AppPage's own
 * tryBack does; returns whether it went back.
 */
fun appPageTryBack(
    onBack: () -> Unit,
    dragX: Animatable<Float, AnimationVector1D>,
    backPx: Float,
): Boolean {
    // The comparison is strict: with backPx 100, an offset of exactly 100 returns false.
    if (dragX.value > backPx) {
        onBack()
        return true
    }
    return false
}
