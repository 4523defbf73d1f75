/*
 * Holds an index plus two state values and runs one of seven index-bound actions when invoked with
 * no arguments. The four-argument constructor serves the onboarding steps, kinds 0 to 5, where
 * both values are int states. The three-argument constructor stores a gallery state and a MineItem
 * for opening an image. The untyped fields let one class carry either pair, and invoke casts them
 * back according to kind.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableIntState;

import app.functions.NoArgFunction;

/** Index-bound action; {@code kind} selects the onboarding step or gallery action. */
public final class CatalogItemUpdater implements NoArgFunction {
    public final int kind;
    public final int index;
    public final Object state;
    public final Object state2;

    /**
     * Parameter order differs from field order: index comes first and kind second, then the two
     * int states.
     */
    public CatalogItemUpdater(int index, int kind, MutableIntState state, MutableIntState state2) {
        this.kind = kind;
        this.state = state;
        this.index = index;
        this.state2 = state2;
    }

    /**
     * Pins kind to 6, which no explicit case lists, so instances built here always reach the
     * openImageAt default.
     */
    public CatalogItemUpdater(ImageGalleryState state, MineItem state2, int index) {
        this.kind = 6;
        this.state = state;
        this.state2 = state2;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 each advance from one onboarding step with identical arguments. For
        // example, new CatalogItemUpdater(gallery, item, 3) has kind 6 and calls
        // openImageAt(gallery, item, 3).
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.advanceFromGoal(
                        index,
                        (MutableIntState) this.state,
                        (MutableIntState) this.state2
                );
            case 1:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.advanceFromGender(
                        index,
                        (MutableIntState) this.state,
                        (MutableIntState) this.state2
                );
            case 2:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.advanceFromAge(
                        index,
                        (MutableIntState) this.state,
                        (MutableIntState) this.state2
                );
            case 3:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.advanceFromActivity(
                        index,
                        (MutableIntState) this.state,
                        (MutableIntState) this.state2
                );
            case 4:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.advanceFromUnit(
                        index,
                        (MutableIntState) this.state,
                        (MutableIntState) this.state2
                );
            case 5:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.advanceFromHeight(
                        index,
                        (MutableIntState) this.state,
                        (MutableIntState) this.state2
                );
            default:
                return FeedbackScreenKt$FeedbackScreen$2$1$1$6$1.openImageAt(
                        (ImageGalleryState) this.state,
                        (MineItem) this.state2,
                        index
                );
        }
    }
}
