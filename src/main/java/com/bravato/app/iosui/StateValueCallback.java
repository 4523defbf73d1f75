/*
 * Hands one argument together with two captured state holders to one of seven functions chosen by
 * the selector. The argument's type varies by case.
 */
package com.bravato.app.iosui;

import C0.f_2;

import androidx.compose.runtime.MutableState;

/**
 * Single-argument lambdas that capture two state holders; {@code selector} picks the target.
 */
public final class StateValueCallback implements p2.c_2 {
    public final int selector;
    public final MutableState first;
    public final MutableState second;

    public StateValueCallback(final MutableState first, final MutableState second, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(final Object arg) {
        // The argument is cast per case: Float for 0, String for 1, 3, 4 and 5, and f_2 for 2 and
        // for any value of 6 or more or below 0. A null Float or String passes the cast and
        // reaches the target.
        switch (selector) {
            case 0:
                return MealSheetKt$MealSheet$11$3.onGramsSliderChanged(first, second, (Float) arg);
            case 1:
                return HomeScreenKt.goAlbumResult(first, second, (String) arg);
            case 2:
                return HomeScreenKt.onHomeScreenStateUpdate(first, second, (f_2) arg);
            case 3:
                return HomeScreenKt.onWeightTextChanged(first, second, (String) arg);
            case 4:
                return LoginSheetKt.onPhoneEntered(first, second, (String) arg);
            case 5:
                return LoginSheetKt.onPasswordEntered(first, second, (String) arg);
            default:
                return MealSheetKt.onFoodSearchResult(first, second, (f_2) arg);
        }
    }
}
