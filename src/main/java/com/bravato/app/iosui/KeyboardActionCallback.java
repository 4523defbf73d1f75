/*
 * Pairs the captured software keyboard controller with the event argument and routes both, by
 * selector, to one of two handlers.
 */
package com.bravato.app.iosui;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Single-argument lambdas that capture a keyboard controller; {@code selector} picks the target.
 */
public final class KeyboardActionCallback implements p2.c_2 {
    public final int selector;
    public final SoftwareKeyboardController controller;

    public KeyboardActionCallback(final SoftwareKeyboardController controller, final int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public Object invoke(final Object arg) {
        // The argument type depends on the selector. Case 0 needs an Offset and every other value
        // needs a KeyboardActionScope, so passing the other kind throws ClassCastException.
        switch (selector) {
            case 0:
                return MeScreenKt$ProfileEditPage$1$1$1$1.hideKeyboard(controller, (Offset) arg);
            default:
                return LoginSheetKt.onKeyboardDone(controller, (KeyboardActionScope) arg);
        }
    }
}
