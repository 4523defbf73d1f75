/*
 * Runs a tap detector with an empty handler, absorbing taps without any action.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectNoOpTaps() {
    detectTapGestures(onTap = { /* swallow */ })
}
