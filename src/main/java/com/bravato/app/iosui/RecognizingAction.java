/*
 * Passes a captured NoArgFunction to one of three handlers in different screens, chosen by
 * variant: 0 calls the onboarding screen's handler, 1 the recognizing overlay's, and any other
 * value SmartRecCardKt's.
 */
package com.bravato.app.iosui;

import app.functions.NoArgFunction;

public final class RecognizingAction implements NoArgFunction {
    public final int variant;
    public final NoArgFunction supplier;

    public RecognizingAction(NoArgFunction noArgFunction, int i) {
        this.variant = i;
        this.supplier = noArgFunction;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OnboardingScreenKt.h(this.supplier);
            case 1:
                return RecognizingOverlayKt.d(this.supplier);
            default:
                return SmartRecCardKt.u(this.supplier);
        }
    }
}
