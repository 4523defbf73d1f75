/*
 * Holds a store, a completion callback, a dialog state and eleven more state holders so onboarding
 * can be finished from a no-argument click. invoke forwards all fourteen values, in constructor
 * order, to one of two completion helpers chosen by kind. The class has no logic of its own, so
 * which states are read, written or saved to the store is decided by those helpers.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.bravato.app.data.KVStore;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

/**
 * Int states and object states are interleaved in a fixed pattern, and the helper signatures must
 * match this order exactly. Swapping two states of the same type still compiles but hands each
 * helper the wrong value.
 */
public final class SettingsStateActionLambda implements NoArgFunction {
    public final int kind;
    public final KVStore store;
    public final OneArgFunction onDone;
    public final MutableState dialog;
    public final MutableIntState state;
    public final MutableIntState state2;
    public final MutableIntState state3;
    public final MutableState state4;
    public final MutableIntState state5;
    public final MutableIntState state6;
    public final MutableState state7;
    public final MutableState state8;
    public final MutableState state9;
    public final MutableIntState state10;
    public final MutableIntState state11;

    /**
     * kind is the fifteenth and last parameter, and every other argument is stored without checks.
     */
    public SettingsStateActionLambda(
            KVStore store,
            OneArgFunction onDone,
            MutableState dialog,
            MutableIntState state,
            MutableIntState state2,
            MutableIntState state3,
            MutableState state4,
            MutableIntState state5,
            MutableIntState state6,
            MutableState state7,
            MutableState state8,
            MutableState state9,
            MutableIntState state10,
            MutableIntState state11,
            int kind
    ) {
        this.kind = kind;
        this.store = store;
        this.onDone = onDone;
        this.dialog = dialog;
        this.state = state;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.state9 = state9;
        this.state10 = state10;
        this.state11 = state11;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs completeOnboarding, and every other value runs completeOnboardingAndExit
        // with exactly the same arguments, so the two paths can differ only inside those helpers.
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.completeOnboarding(
                        store,
                        onDone,
                        dialog,
                        state,
                        state2,
                        state3,
                        state4,
                        state5,
                        state6,
                        state7,
                        state8,
                        state9,
                        state10,
                        state11
                );
            default:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.completeOnboardingAndExit(
                        store,
                        onDone,
                        dialog,
                        state,
                        state2,
                        state3,
                        state4,
                        state5,
                        state6,
                        state7,
                        state8,
                        state9,
                        state10,
                        state11
                );
        }
    }
}
