/*
 * Wraps another two-argument function in a card or background composable. invoke unboxes the
 * integer argument and passes the captured integer, the wrapped inner function, the Composer and
 * that integer to one of four targets chosen by kind.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

public final class NestedComposable implements p2.e {
    public final int kind;

    public final p2.e inner;
    public final int changed;

    /**
     * The parameters come in the order changed, kind, inner, which differs from the field order,
     * and callers must follow this order.
     */
    public NestedComposable(int changed, int kind, p2.e inner) {
        this.kind = kind;
        this.inner = inner;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        int i = this.kind;
        Composer composer = (Composer) value1;
        int changed = (Integer) value2;
        switch (i) {
            case 0:
                p2.e inner = this.inner;
                return DietAnalysisScreenKt.updateWhiteCard(this.changed, inner, composer, changed);
            case 1:
                inner = this.inner;
                return FoodUiKt.gradientBackgroundRecompose(this.changed, inner, composer, changed);
            case 2:
                inner = this.inner;
                return MeScreenKt.profileSectionCard(this.changed, inner, composer, changed);
            default:
                inner = this.inner;
                return MeScreenKt.glassCard(this.changed, inner, composer, changed);
        }
    }
}
