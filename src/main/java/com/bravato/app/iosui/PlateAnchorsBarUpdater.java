/*
 * Captures a list, a modifier and two ints so a composable can run later as a two-argument content
 * function receiving a Composer and an Integer. Kind 0 calls renderQuickGrid and any other value
 * calls renderWeightTrendChart. Both receive the captured values in the same order, followed by
 * the composer and the unboxed int.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.functions.TwoArgFunction;

/**
 * flags and changed are not validated here and are forwarded exactly as given to the constructor.
 */
public final class PlateAnchorsBarUpdater implements TwoArgFunction {
    public final int kind;
    public final List title;
    public final Modifier modifier;
    public final int flags;
    public final int changed;

    public PlateAnchorsBarUpdater(List title, Modifier modifier, int flags, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return HomeV2Kt.renderQuickGrid(
                        title,
                        modifier,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
            default:
                return WeightTrendChartKt.renderWeightTrendChart(
                        title,
                        modifier,
                        flags,
                        changed,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
        }
    }
}
