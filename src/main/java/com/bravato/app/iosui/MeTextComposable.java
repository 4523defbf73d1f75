/*
 * Captures three strings, a Modifier and two ints so that one of two MeScreenKt composables,
 * metricTile or summaryTileContent, can be re-run with a Composer and Integer given at call time.
 * Both targets take the fields in constructor order.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TwoArgFunction;

public final class MeTextComposable implements TwoArgFunction {
    public final int variant;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public MeTextComposable(String firstText, String secondText, String thirdText, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override 
    public Object invoke(Object composer, Object force) {
        // Any variant other than 0 selects summaryTileContent.
        switch (this.variant) {
            case 0:
                return MeScreenKt.metricTile(this.firstText, this.secondText, this.thirdText, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
            default:
                return MeScreenKt.summaryTileContent(this.firstText, this.secondText, this.thirdText, this.modifier, this.changed, this.defaults, (Composer) composer, ((Integer) force).intValue());
        }
    }
}
