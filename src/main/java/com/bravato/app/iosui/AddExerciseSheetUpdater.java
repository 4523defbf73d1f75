/*
 * Packages a coroutine scope, one object state, two int states and an int so an onboarding step
 * can be started later from a no-argument callback. invoke passes all five captured values,
 * unchanged and in the same order, to one of two launch helpers chosen by kind.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.functions.NoArgFunction;

/** Onboarding step action run in a coroutine scope; {@code kind} selects the step. */
public final class AddExerciseSheetUpdater implements NoArgFunction {
    public final int kind;
    public final CoroutineScope progress;
    public final MutableState incline;
    public final MutableIntState list;
    public final int speed;
    public final MutableIntState state;

    /**
     * Takes kind last, after the captured values. The fields are final, so each instance stays
     * bound to one step for its lifetime.
     */
    public AddExerciseSheetUpdater(
            CoroutineScope progress,
            MutableState incline,
            MutableIntState list,
            int speed,
            MutableIntState state,
            int kind
    ) {
        this.kind = kind;
        this.progress = progress;
        this.incline = incline;
        this.list = list;
        this.speed = speed;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only 0 is singled out: kind 0 calls launchFinishStep, and every other value calls
        // launchSaveStep with identical arguments.
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.launchFinishStep(
                        progress,
                        incline,
                        list,
                        speed,
                        state
                );
            default:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.launchSaveStep(
                        progress,
                        incline,
                        list,
                        speed,
                        state
                );
        }
    }
}
