/*
 * Holds a list and an index so a HomeV2 list renderer can be invoked later with a Composer and an
 * Integer. invoke unboxes the second argument and calls renderExerciseList for kind 0, or
 * renderFoodList for any other kind.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.functions.TwoArgFunction;

/** Composable list content; {@code kind} selects the HomeV2 list renderer. */
public final class CyberPillUpdater implements TwoArgFunction {
    public final int kind;
    public final List spanCount;
    public final int index;

    public CyberPillUpdater(List spanCount, int index, int kind) {
        this.kind = kind;
        this.spanCount = spanCount;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer and p1 a non-null Integer, since p1 is unboxed before either call
        // and a null throws NullPointerException.
        switch (this.kind) {
            case 0:
                return HomeV2Kt.renderExerciseList(
                        spanCount,
                        index,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
            default:
                return HomeV2Kt.renderFoodList(
                        spanCount,
                        index,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
        }
    }
}
