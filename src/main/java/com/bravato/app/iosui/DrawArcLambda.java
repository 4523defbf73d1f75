/*
 * Captures two doubles and a long so an arc can later be drawn into whatever DrawScope the drawing
 * callback supplies. Kind 0 calls drawBreathArc and any other value calls drawCalorieArc. Each
 * receives the three captured values followed by the scope.
 */
package com.bravato.app.iosui;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import app.functions.OneArgFunction;

/** Draws an arc into a {@link DrawScope}; {@code kind} selects which arc. */
public final class DrawArcLambda implements OneArgFunction {
    public final int kind;
    public final double sweep;
    public final double original;
    public final long value;

    /**
     * Values are stored unchanged, and nothing here clamps sweep or original, so any range
     * handling happens, if at all, in the draw helpers.
     */
    public DrawArcLambda(double sweep, double original, long value, int kind) {
        this.kind = kind;
        this.sweep = sweep;
        this.original = original;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return HomeV2Kt.drawBreathArc(
                        sweep,
                        original,
                        value,
                        (DrawScope) p0
                );
            default:
                return HomeV2Kt.drawCalorieArc(
                        sweep,
                        original,
                        value,
                        (DrawScope) p0
                );
        }
    }
}
