/*
 * Binds three int states and an index so a height or weight picker can report a selected value
 * through a one-argument callback. invoke passes the captured values plus the Integer argument to
 * applyHeightSelection for kind 0, or to applyWeightSelection otherwise.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableIntState;

import app.functions.OneArgFunction;

/**
 * The three int states are only forwarded. This class never reads or writes them itself, and the
 * argument must be an Integer for either kind.
 */
public final class ExerciseListContent implements OneArgFunction {
    public final int kind;
    public final MutableIntState state;
    public final int index;
    public final MutableIntState value;
    public final MutableIntState list;

    public ExerciseListContent(MutableIntState state, int index, MutableIntState value, MutableIntState list, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
        this.value = value;
        this.list = list;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.applyHeightSelection(
                        state,
                        index,
                        value,
                        list,
                        (Integer) p0
                );
            default:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.applyWeightSelection(
                        state,
                        index,
                        value,
                        list,
                        (Integer) p0
                );
        }
    }
}
