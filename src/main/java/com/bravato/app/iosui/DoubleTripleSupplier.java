package com.bravato.app.iosui;

public final class DoubleTripleSupplier implements p2.a_2 {
    public final p2.c_2 transform;
    public final double first;
    public final double second;
    public final double third;
    public final int kind;

    /**
     * The three doubles are captured once, so every call passes the values fixed at construction
     * rather than later ones.
     */
    public DoubleTripleSupplier(p2.c_2 transform, double first, double second, double third, int kind) {
        this.kind = kind;
        this.transform = transform;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        p2.c_2 transform = this.transform;
        double first = this.first;
        double second = this.second;
        double third = this.third;
        // Kind 0 steps the grams down and any other kind steps them up. Both pass transform and
        // the three values in the same order.
        switch (kind) {
            case 0:
                return ResultComponentsKt$ResultFoodCard$2.stepGramsDown(transform, first, second, third);
            default:
                return ResultComponentsKt$ResultFoodCard$2.stepGramsUp(transform, first, second, third);
        }
    }
}
