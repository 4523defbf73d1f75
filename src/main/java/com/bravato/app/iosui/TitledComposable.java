/*
 * Captures a title, a subtitle and an integer and, when invoked with a Composer and a boxed
 * integer, passes them to the stat column of the exercise history screen for kind 0 or to the
 * policy section of the privacy screen for any other kind.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TitledComposable implements Function2 {
    public final int kind;

    public final String title;
    public final String subtitle;
    public final int changed;

    public TitledComposable(String title, String subtitle, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        int i = this.kind;
        Composer composer = (Composer) value1;
        // Unboxed before the switch, so both branches fail alike on a null integer.
        int intValue = (Integer) value2;
        switch (i) {
            case 0:
                String subtitle = this.subtitle;
                int changed = this.changed;
                return ExerciseHistoryScreenKt.recomposeStatCol(title, subtitle, changed, composer, intValue);
            default:
                subtitle = this.subtitle;
                changed = this.changed;
                return PrivacyScreenKt.invokePolicySection(title, subtitle, changed, composer, intValue);
        }
    }
}
