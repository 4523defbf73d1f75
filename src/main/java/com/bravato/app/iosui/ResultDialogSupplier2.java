/*
 * Runs one of two ResultDialogKt actions on three captured MutableState objects and always returns
 * kotlin.Unit.INSTANCE, whatever the target does.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

public final class ResultDialogSupplier2 implements NoArgFunction {
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ResultDialogSupplier2(int variant, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override 
    public Object invoke() {
        // 0 runs undoRemoval; every other value runs discardOrConfirm. Both receive the three
        // states in field order, and Unit is returned explicitly after each call.
        switch (variant) {
            case 0:
                ResultDialogKt.undoRemoval(this.firstState, this.secondState, this.thirdState);
                return kotlin.Unit.INSTANCE;
            default:
                ResultDialogKt.discardOrConfirm(this.firstState, this.secondState, this.thirdState);
                return kotlin.Unit.INSTANCE;
        }
    }
}
