/*
 * Holds only a changed value and re-invokes either MeScreenKt.entryDivider or
 * PrivacyScreenKt.invokeHairline with a supplied Composer and Integer.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

public final class MeOrPrivacyComposable implements TwoArgFunction {
    public final int variant;
    public final int changed;

    public MeOrPrivacyComposable(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override 
    public Object invoke(Object composer, Object force) {
        // Variant 0 chooses entryDivider; every other value chooses invokeHairline.
        switch (this.variant) {
            case 0:
                return MeScreenKt.entryDivider(this.changed, (Composer) composer, ((Integer) force).intValue());
            default:
                return PrivacyScreenKt.invokeHairline(this.changed, (Composer) composer, ((Integer) force).intValue());
        }
    }
}
