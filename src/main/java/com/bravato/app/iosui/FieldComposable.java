/*
 * Packages the arguments of two composable calls so they can be re-run later through a
 * two-argument function that takes a Composer and an Integer. The constructor used fixes the
 * variant. The overload taking text first sets 0 and routes to MeScreenKt.selectPill, and the one
 * taking the Modifier first sets 1 and routes to OnboardingScreenKt.onboardingFieldRow. Both
 * targets receive the same fields in the same order.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class FieldComposable implements TwoArgFunction {
    public final int variant;
    public final Modifier modifier;
    public final String text;
    public final boolean selected;
    public final NoArgFunction action;
    public final int changed;
    public final int defaults;

    /**
     * The two overloads differ only in where the Modifier sits, so the compiler picks the variant
     * from the argument types at the call site.
     */
    public FieldComposable(String text, boolean selected, Modifier modifier, NoArgFunction action, int changed, int defaults) {
        this.variant = 0;
        this.text = text;
        this.selected = selected;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    public FieldComposable(Modifier modifier, String text, boolean selected, NoArgFunction action, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.text = text;
        this.selected = selected;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override 
    public Object invoke(Object composer, Object force) {
        switch (this.variant) {
            case 0:
                return MeScreenKt.selectPill(this.modifier, this.text, this.selected, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
            default:
                return OnboardingScreenKt.onboardingFieldRow(this.modifier, this.text, this.selected, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
        }
    }
}
