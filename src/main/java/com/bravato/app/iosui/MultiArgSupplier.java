/*
 * Holds six untyped values and, on invoke, casts them to the parameter types of one of two targets
 * chosen by variant. The casts happen only at call time, so a constructor argument of the wrong
 * type is not detected until invoke runs.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.NutritionCalculator;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

import java.util.List;

public final class MultiArgSupplier implements NoArgFunction {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public MultiArgSupplier(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override 
    public Object invoke() {
        switch (variant) {
            case 0:
                // Variant 0 needs all six values to be MutableState instances, passed in field
                // order.
                return FeedbackScreenKt$FeedbackScreen$2.submitFeedback((MutableState) this.first, (MutableState) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.fifth, (MutableState) this.sixth);
            default:
                // Any other variant expects, in order, a TwoArgFunction, String, List, KVStore,
                // NutritionCalculator.Totals and NoArgFunction. A null passes every cast, while a
                // wrong type throws ClassCastException.
                return MealSheetKt.saveMeal((TwoArgFunction) this.first, (String) this.second, (List) this.third, (KVStore) this.fourth, (NutritionCalculator.Totals) this.fifth, (NoArgFunction) this.sixth);
        }
    }
}
