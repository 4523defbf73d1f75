/*
 * Binds one MutableState to one of ten single-parameter static targets in LoginSheetKt,
 * MealSheetKt, PlanScreenKt and SmartRecCardKt, chosen by variant, so that a no-argument callback
 * can act on that state.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

public final class SheetStateSupplier implements NoArgFunction {
    public final int variant;
    public final MutableState state;

    public SheetStateSupplier(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override 
    public Object invoke() {
        // The same state object is passed whatever the variant, so the target alone decides how it
        // is read or written. A value of 9 and above, or a negative, reaches selectExerciseTab.
        switch (this.variant) {
            case 0:
                return LoginSheetKt.registerCountdownFraction(this.state);
            case 1:
                return MealSheetKt.clearSelectedIndex(this.state);
            case 2:
                return MealSheetKt.clearManualBarcode(this.state);
            case 3:
                return MealSheetKt.showSheet(this.state);
            case 4:
                return MealSheetKt.hideFoodSheet(this.state);
            case 5:
                return MealSheetKt.hideDialog(this.state);
            case 6:
                return PlanScreenKt.openSheet(this.state);
            case 7:
                return SmartRecCardKt.closeSmartRecSheet(this.state);
            case 8:
                return SmartRecCardKt.selectFoodTab(this.state);
            default:
                return SmartRecCardKt.selectExerciseTab(this.state);
        }
    }
}
