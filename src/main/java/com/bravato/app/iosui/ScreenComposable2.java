/*
 * Carries one object and two ints so a screen fragment can be composed later as a two-argument
 * content function. For kinds 0 and 1 the object is a Modifier, and the call goes to
 * EmptyTodayHintContent or updateBrandLogo. For kind 2 it is an inner content function that
 * staggerIn receives between the two ints.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TwoArgFunction;

/** Composable content lambda; {@code kind} selects the screen composable it calls. */
public final class ScreenComposable2 implements TwoArgFunction {
    public final int kind;
    public final int code1;
    public final Object arg1;
    public final int code2;

    /**
     * Pairs with kinds 0 and 1, whose cases cast the stored object to Modifier.
     */
    public ScreenComposable2(Modifier arg1, int code1, int code2, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.code1 = code1;
        this.code2 = code2;
    }

    /**
     * Fixes kind at 2, so instances built here always reach the staggerIn default.
     */
    public ScreenComposable2(int code1, int code2, TwoArgFunction kotlinBody) {
        this.kind = 2;
        this.code1 = code1;
        this.arg1 = kotlinBody;
        this.code2 = code2;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The invoke parameters shadow the field arg1. The captured value is therefore read as
        // this.arg1, while the bare arg1 is the Composer.
        switch (kind) {
            case 0:
                return HomeScreenKt.EmptyTodayHintContent(
                        (Modifier) this.arg1,
                        code1,
                        code2,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            case 1:
                return SplashScreenKt.updateBrandLogo(
                        (Modifier) this.arg1,
                        code1,
                        code2,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            default:
                return MeScreenKt.staggerIn(
                        code1,
                        (TwoArgFunction) this.arg1,
                        code2,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
        }
    }
}
