package com.bravato.app.iosui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the software keyboard when the user taps outside an input field
suspend fun PointerInputScope.detectEditTaps(kb: SoftwareKeyboardController?) {
    // With a null controller, taps do nothing; no other gesture callbacks are set.
    detectTapGestures(onTap = { kb?.hide() })
}
