/*
 * Stores three strings and a changed value so that a Composer and Integer supplied later can
 * re-invoke one of two composables. Both composables take the strings in the same first, second,
 * third order.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

public final class IntroTextComposable implements TwoArgFunction {
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final int changed;

    /**
     * This constructor takes the changed and variant ints before the strings, while both targets
     * take the strings first and changed after them.
     */
    public IntroTextComposable(int changed, int variant, String firstText, String secondText, String thirdText) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.changed = changed;
    }

    @Override 
    public Object invoke(Object composer, Object force) {
        // Only 0 selects recomposeFeatureItem; every other value goes to
        // recomposePlaceholderScreen.
        switch (this.variant) {
            case 0:
                return FeatureIntroScreenKt.recomposeFeatureItem(this.firstText, this.secondText, this.thirdText, this.changed, (Composer) composer, ((Integer) force).intValue());
            default:
                return FoodAppKt.recomposePlaceholderScreen(this.firstText, this.secondText, this.thirdText, this.changed, (Composer) composer, ((Integer) force).intValue());
        }
    }
}
