/*
 * Runs one of five onboarding handlers on a captured consumer as a no-argument function. The
 * variant given at construction picks the handler: 0 to 3 map to d, w, r and y, and any other
 * value, negatives included, goes to a.
 */
package com.bravato.app.iosui;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

public final class OnboardingStep implements NoArgFunction {
    public final int variant;
    public final OneArgFunction consumer;

    public OnboardingStep(OneArgFunction oneArgFunction, int i) {
        this.variant = i;
        this.consumer = oneArgFunction;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OnboardingScreenKt.d(this.consumer);
            case 1:
                return OnboardingScreenKt.w(this.consumer);
            case 2:
                return OnboardingScreenKt.r(this.consumer);
            case 3:
                return OnboardingScreenKt.y(this.consumer);
            default:
                return OnboardingScreenKt.a(this.consumer);
        }
    }
}
