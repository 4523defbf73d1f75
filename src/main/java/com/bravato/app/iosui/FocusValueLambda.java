/*
 * Pairs one untyped captured value with a one-argument handler used on several screens. Depending
 * on kind, the captured value is a FocusManager, a String, a State or a callback. The argument is,
 * respectively, an Offset, a SemanticsPropertyReceiver, a DrawScope or a FocusState.
 */
package com.bravato.app.iosui;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.functions.OneArgFunction;

/** One-argument lambda over a captured value; {@code kind} selects the handler. */
public final class FocusValueLambda implements OneArgFunction {
    public final int kind;
    /**
     * Its runtime type must match kind, because invoke casts it without checking.
     */
    public final Object closure;

    public FocusValueLambda(Object closure, int kind) {
        this.kind = kind;
        this.closure = closure;
    }

    @Override
    public final Object invoke(Object value) {
        // For example, kind 1 with closure "Back" calls setContentDescriptionSemantics("Back",
        // receiver). Every kind above 2, and any negative kind, reaches numFieldFocus.
        switch (this.kind) {
            case 0:
                return CameraScreenKt$RecognizeFailedDialog$3$1.clearFocusOnTap(
                        (FocusManager) closure,
                        (Offset) value
                );
            case 1:
                return FoodUiKt$GlassIconButton$1.setContentDescriptionSemantics(
                        (String) closure,
                        (SemanticsPropertyReceiver) value
                );
            case 2:
                return MeScreenKt$ScoreCard$2.drawScoreRing(
                        (androidx.compose.runtime.State) closure,
                        (DrawScope) value
                );
            default:
                return MeScreenKt.numFieldFocus(
                        (OneArgFunction) closure,
                        (FocusState) value
                );
        }
    }
}
