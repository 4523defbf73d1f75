/*
 * Adapts one of three onboarding handlers into a one-argument function that takes an Integer. Each
 * call passes the three captured MutableIntStates, the captured callback and the unboxed argument,
 * in that order. The variant only picks which handler runs: 0, 1, or any other value.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableIntState;

import app.functions.OneArgFunction;

public final class IntStateUpdater implements OneArgFunction {
    public final int variant;
    public final MutableIntState firstState;
    public final MutableIntState secondState;
    public final MutableIntState thirdState;
    public final OneArgFunction callback;

    /**
     * Fixes variant 0 and takes the callback first, while the other constructor takes it last.
     * Given the same inputs, both constructors set the same field values.
     */
    public IntStateUpdater(OneArgFunction oneArgFunction, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3) {
        this.variant = 0;
        this.firstState = mutableIntState;
        this.secondState = mutableIntState2;
        this.thirdState = mutableIntState3;
        this.callback = oneArgFunction;
    }

    public IntStateUpdater(MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, OneArgFunction oneArgFunction, int i) {
        this.variant = i;
        this.firstState = mutableIntState;
        this.secondState = mutableIntState2;
        this.thirdState = mutableIntState3;
        this.callback = oneArgFunction;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.variant;
        // A null argument throws NullPointerException here, before any handler runs.
        int intValue = (Integer) obj;
        OneArgFunction oneArgFunction = this.callback;
        // The fields are copied to locals in reverse declaration order, but every call still
        // passes firstState, secondState and thirdState in that order.
        MutableIntState mutableIntState = this.thirdState;
        MutableIntState mutableIntState2 = this.secondState;
        MutableIntState mutableIntState3 = this.firstState;
        switch (i) {
            case 0:
                return OnboardingScreenKt.i(mutableIntState3, mutableIntState2, mutableIntState, oneArgFunction, intValue);
            case 1:
                return OnboardingScreenKt.o(mutableIntState3, mutableIntState2, mutableIntState, oneArgFunction, intValue);
            default:
                return OnboardingScreenKt.u(mutableIntState3, mutableIntState2, mutableIntState, oneArgFunction, intValue);
        }
    }
}
