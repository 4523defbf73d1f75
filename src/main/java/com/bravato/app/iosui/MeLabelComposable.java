/*
 * Holds a label, a double and a Modifier so that one of two MeScreenKt composables can be re-run
 * later with a supplied Composer and Integer.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TwoArgFunction;

public final class MeLabelComposable implements TwoArgFunction {
    public final int variant;
    public final String label;
    /**
     * A primitive double, so the captured number is stored by value and cannot be null.
     */
    public final double value;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public MeLabelComposable(String label, double value, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override 
    public Object invoke(Object composer, Object force) {
        // Only 0 selects statMiniContent; any other value, including negatives, goes to
        // statRowContent. Both receive the fields in constructor order.
        switch (this.variant) {
            case 0:
                return MeScreenKt.statMiniContent(this.label, this.value, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
            default:
                return MeScreenKt.statRowContent(this.label, this.value, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
        }
    }
}
