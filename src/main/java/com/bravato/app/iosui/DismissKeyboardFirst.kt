/*
 * Watches taps in the Initial pass, so it sees them before child elements do. If a gesture ends
 * with every pointer up, no change was consumed and kbOpen is true, it clears focus and consumes
 * the release.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.dismissKeyboardFirst(
    kbOpen: MutableState<Boolean>,
    fm: FocusManager,
) {
    awaitFirstDown(
        requireUnconsumed = false,
        pass = PointerEventPass.Initial,
    )
    while (true) {
        val ev = awaitPointerEvent(PointerEventPass.Initial)
        // 他の要素が消費したタップには手を出さない
        if (ev.changes.any { it.isConsumed }) break
        if (ev.changes.all { !it.pressed }) {
            val c = ev.changes.first()
            if (kbOpen.value) {
                // Passing true forces focus to be cleared.
                fm.clearFocus(true)
                // Consuming the release marks this tap as used to dismiss the keyboard.
                c.consume()
            }
            break
        }
    }
}
