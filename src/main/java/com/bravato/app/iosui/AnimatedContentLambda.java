/*
 * Binds one shared int state to a one-argument callback on the onboarding screen. Kind 0 treats
 * the argument as an AnimatedContentTransitionScope and returns stepTransition. Kinds 1 to 5 and
 * the default cast the argument to a boxed Integer and pass it to one of six per-step selection
 * handlers. Each handler also receives the same state.
 */
package com.bravato.app.iosui;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableIntState;

import app.functions.OneArgFunction;

/**
 * Instances are immutable, and one kind value fixes both which helper runs and how the argument is
 * cast.
 */
public final class AnimatedContentLambda implements OneArgFunction {
    public final int kind;
    public final MutableIntState state;

    public AnimatedContentLambda(int kind, MutableIntState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument's type depends on kind: an Integer sent to kind 0, or a transition scope
        // sent to any other kind, throws ClassCastException. Kinds above 5 or below 0 all reach
        // onStepSixSelected.
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1.stepTransition(
                        state,
                        (AnimatedContentTransitionScope) p0
                );
            case 1:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.onStepOneSelected(
                        (Integer) p0,
                        state
                );
            case 2:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.onStepTwoSelected(
                        (Integer) p0,
                        state
                );
            case 3:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.onStepThreeSelected(
                        (Integer) p0,
                        state
                );
            case 4:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.onStepFourSelected(
                        (Integer) p0,
                        state
                );
            case 5:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.onStepFiveSelected(
                        (Integer) p0,
                        state
                );
            default:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.onStepSixSelected(
                        (Integer) p0,
                        state
                );
        }
    }
}
