/*
 * Captures a double and an int so that a home-screen composable can be called later with only a
 * Composer and an Integer.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

public final class HomeComposer implements TwoArgFunction {
    public final double amount;
    public final int index;

    /**
     * The constructor takes the int first, but the call in invoke passes the amount first.
     */
    public HomeComposer(int i, double d) {
        this.amount = d;
        this.index = i;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        return HomeScreenKt.F(this.amount, this.index, composer, intValue);
    }
}
