/*
 * Forwards a single event value, with one captured MutableState, either to a focus handler or to
 * one of three LoginSheetKt text handlers, picked by variant.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import app.functions.OneArgFunction;

public final class TextInputHandler implements OneArgFunction {
    public final int variant;
    public final MutableState state;

    public TextInputHandler(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override 
    public Object invoke(Object obj) {
        // Variant 0 expects a FocusState and all others expect a String; an argument of a
        // different type throws ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                return FoodUiKt.onFocusStateChanged(this.state, (FocusState) obj);
            case 1:
                return LoginSheetKt.onCodeChanged(this.state, (String) obj);
            case 2:
                return LoginSheetKt.onDigitsChanged(this.state, (String) obj);
            default:
                return LoginSheetKt.onNicknameChanged(this.state, (String) obj);
        }
    }
}
