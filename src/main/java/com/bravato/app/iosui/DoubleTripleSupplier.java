/*
 * Defers a grams step: when called with no arguments, it passes the stored transform and three
 * doubles to the step-down helper for kind 0 or to the step-up helper otherwise, and returns that
 * helper's result.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DoubleTripleSupplier implements Function0 {
    public final Function1 transform;
    public final double first;
    public final double second;
    public final double third;
    public final int kind;

    public DoubleTripleSupplier(Function1 transform, double first, double second, double third, int kind) {
        this.kind = kind;
        this.transform = transform;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        Function1 transform = this.transform;
        double first = this.first;
        double second = this.second;
        double third = this.third;
        // Every kind other than 0, not only 1, takes the step-up path.
        switch (kind) {
            case 0:
                return ResultComponentsKt.stepGramsDown(transform, first, second, third);
            default:
                return ResultComponentsKt.stepGramsUp(transform, first, second, third);
        }
    }
}
