/*
 * Wraps a fixed int and, when called with an Integer, returns an onboarding enter or exit offset
 * computed from that pair.
 */
package com.bravato.app.iosui;

import app.functions.OneArgFunction;

/** Maps an integer through an onboarding offset function; {@code kind} selects which. */
public final class ExerciseIcons implements OneArgFunction {
    public final int kind;
    public final int value;

    public ExerciseIcons(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        // Unboxing happens before the switch, so a null or non-Integer argument fails for every
        // kind. Kind 0 picks enterOffset, and anything else picks exitOffset.
        int intValue = (Integer) p0;
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1.enterOffset(value, intValue);
            default:
                return OnboardingScreenKt$OnboardingScreen$1.exitOffset(value, intValue);
        }
    }
}
