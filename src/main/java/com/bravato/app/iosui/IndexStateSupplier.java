/*
 * Pairs a fixed index with a MutableIntState and, when called, passes both to a range-selection
 * helper in the diet analysis screen, the exercise history screen or the weight trend chart,
 * chosen by kind 0, 1 or any other value.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;

public final class IndexStateSupplier implements Function0 {
    public final int index;
    public final MutableIntState counter;
    public final int kind;

    public IndexStateSupplier(int index, MutableIntState counter, int kind) {
        this.kind = kind;
        this.index = index;
        this.counter = counter;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return DietAnalysisScreenKt.selectRange(index, counter);
            case 1:
                return ExerciseHistoryScreenKt.selectRangeOnClick(index, counter);
            default:
                return WeightTrendChartKt.selectRange(index, counter);
        }
    }
}
