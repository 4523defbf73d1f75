/*
 * Captures two doubles, a string and an int so a small composable can be rendered later as a
 * two-argument content function. Kind 0 calls renderBreathRing, kind 1 calls renderNutriRow, and
 * any other value calls scoreCard. All three receive the captured values in the same order, then
 * the composer and the unboxed int.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

public final class TextComposable implements TwoArgFunction {
    public final int kind;
    public final double compact;
    public final double name;
    public final String description;
    public final int font;

    public TextComposable(double compact, double name, String description, int font, int kind) {
        this.kind = kind;
        this.compact = compact;
        this.name = name;
        this.description = description;
        this.font = font;
    }

    /**
     * Fixes kind at 1, the nutrient row, and takes the string and int before the two doubles, the
     * reverse of the five-argument constructor. The resulting fields are the same either way.
     */
    public TextComposable(String description, int font, double compact, double name) {
        this.kind = 1;
        this.description = description;
        this.compact = compact;
        this.name = name;
        this.font = font;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 is unboxed for every kind, so it must be a non-null Integer.
        switch (this.kind) {
            case 0:
                return HomeV2Kt.renderBreathRing(
                        compact,
                        name,
                        description,
                        font,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
            case 1:
                return HomeV2Kt.renderNutriRow(
                        compact,
                        name,
                        description,
                        font,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
            default:
                return MeScreenKt.scoreCard(
                        compact,
                        name,
                        description,
                        font,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
        }
    }
}
