/*
 * Captures two strings, a selected flag, a Modifier, a no-argument action and two ints, then
 * replays them into one of three composables when invoked with a Composer and an Integer. The
 * constructor order matches the targets' parameter order, so the fields flow through by position
 * without reordering.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class LabeledToggleComposable implements TwoArgFunction {
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final boolean selected;
    public final Modifier modifier;
    /**
     * Stored and forwarded but never called here; the target decides whether and when it runs.
     */
    public final NoArgFunction action;
    public final int changed;
    public final int defaults;

    public LabeledToggleComposable(String firstText, String secondText, boolean selected, Modifier modifier, NoArgFunction action, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.selected = selected;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override 
    public Object invoke(Object composer, Object force) {
        // 0 picks MeScreenKt.genderPill, 1 picks onboardingOptionContent, and any other value
        // picks onboardingOptionRow, all with identical arguments.
        switch (this.variant) {
            case 0:
                return MeScreenKt.genderPill(this.firstText, this.secondText, this.selected, this.modifier, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
            case 1:
                return OnboardingScreenKt.onboardingOptionContent(this.firstText, this.secondText, this.selected, this.modifier, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
            default:
                return OnboardingScreenKt.onboardingOptionRow(this.firstText, this.secondText, this.selected, this.modifier, this.action, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
        }
    }
}
