/*
 * Binds an int and a consumer to one of two onboarding handlers and runs it with no arguments.
 * Variant 0 calls l and any other value calls j, each with the consumer and the stored count.
 */
package com.bravato.app.iosui;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

public final class OnboardingCounterAction implements NoArgFunction {
    public final int variant;
    public final OneArgFunction consumer;
    public final int count;

    public OnboardingCounterAction(int i, int i2, OneArgFunction oneArgFunction) {
        this.variant = i2;
        this.consumer = oneArgFunction;
        this.count = i;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OnboardingScreenKt.l(this.consumer, this.count);
            default:
                return OnboardingScreenKt.j(this.consumer, this.count);
        }
    }
}
