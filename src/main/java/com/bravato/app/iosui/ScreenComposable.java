/*
 * Replays one of five full-screen composables (feature intro, feedback, privacy, redeem or splash)
 * with a captured Function0 and integer when invoked with a Composer and a boxed integer. kind
 * picks the screen, and any value from 4 upward or below 0 lands on the splash screen.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ScreenComposable implements Function2 {
    public final int kind;

    public final Function0 state;
    public final int changed;

    public ScreenComposable(int changed, int kind, Function0 state) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        int i = this.kind;
        Composer composer = (Composer) value1;
        // Unboxed before the switch, so a null integer fails for every kind.
        int intValue = (Integer) value2;
        switch (i) {
            case 0:
                return FeatureIntroScreenKt.recomposeFeatureIntroScreen(state, changed, composer, intValue);
            case 1:
                return FeedbackScreenKt.renderFeedbackScreen(state, changed, composer, intValue);
            case 2:
                return PrivacyScreenKt.invokePrivacyScreen(state, changed, composer, intValue);
            case 3:
                return RedeemScreenKt.recomposeRedeemScreen(state, changed, composer, intValue);
            default:
                return SplashScreenKt.updateSplashScreen(state, changed, composer, intValue);
        }
    }
}
