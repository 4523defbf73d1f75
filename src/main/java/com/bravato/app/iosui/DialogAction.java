/*
 * Holds the captured inputs of one of two dialog confirm actions and runs it as a no-argument
 * function. Variant 0 routes to the manual-barcode dialog handler with a ThreeArgFunction, an
 * amount and two MutableStates. Variant 1 routes to the add-food dialog handler with an item
 * result, a FiveArgFunction, an amount and one MutableState.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.NutritionCalculator;

import app.functions.FiveArgFunction;
import app.functions.NoArgFunction;
import app.functions.ThreeArgFunction;

public final class DialogAction implements NoArgFunction {
    public final int variant;
    /**
     * A primitive copied at construction, so later changes to the caller's value are not seen
     * here. The MutableStates, by contrast, are shared references that the handler reads when
     * invoke runs.
     */
    public final double amount;
    public final Object callback;
    public final Object item;
    public final MutableState state;

    public DialogAction(NutritionCalculator.ItemResult itemResult, FiveArgFunction fiveArgFunction, double d, MutableState mutableState) {
        this.variant = 1;
        this.item = itemResult;
        this.callback = fiveArgFunction;
        this.amount = d;
        this.state = mutableState;
    }

    public DialogAction(ThreeArgFunction threeArgFunction, double d, MutableState mutableState, MutableState mutableState2) {
        this.variant = 0;
        this.item = threeArgFunction;
        this.amount = d;
        this.state = mutableState;
        this.callback = mutableState2;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return BarcodeFlowKt$ManualBarcodeDialog$2.a((ThreeArgFunction) this.item, this.amount, this.state, (MutableState) this.callback);
            default:
                return MealSheetKt$AddFoodDialog$2.a((NutritionCalculator.ItemResult) this.item, (FiveArgFunction) this.callback, this.amount, this.state);
        }
    }
}
