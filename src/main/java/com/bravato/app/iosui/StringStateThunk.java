/*
 * Binds a string and a state holder into a no-argument action that passes both to one of two
 * functions chosen by the selector.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * No-argument lambdas that capture a string and a state holder; {@code selector} picks the target.
 */
public final class StringStateThunk implements Function0 {
    public final int selector;
    public final String text;
    public final MutableState state;

    public StringStateThunk(final String text, final MutableState state, final int selector) {
        this.selector = selector;
        this.text = text;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Both targets take the state first and the text second, the reverse of the constructor's
        // order. Selector 0 goes to the day selection, and any other value goes to the avatar
        // handler.
        switch (selector) {
            case 0:
                return HistoryScreenKt.selectDay(state, text);
            default:
                return LoginSheetKt.onAvatarSelected(state, text);
        }
    }
}
