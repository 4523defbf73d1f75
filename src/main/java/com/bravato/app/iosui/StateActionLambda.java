/*
 * Pairs a no-argument action with one object state so several screens can reuse a single callback
 * shape for cancel, dismiss, source-selection and sheet actions. invoke passes both captured
 * values, action first, to one of seven helpers chosen by kind.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

public final class StateActionLambda implements NoArgFunction {
    public final int kind;
    public final NoArgFunction action;
    public final MutableState selected;

    public StateActionLambda(NoArgFunction action, MutableState selected, int kind) {
        this.kind = kind;
        this.action = action;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 are listed explicitly. 6 and any value outside 0 to 5 run
        // confirmOrShowAddSheet.
        switch (this.kind) {
            case 0:
                return CameraScreenKt$CameraScreen$2.onCancelRecognition(action, selected);
            case 1:
                return BarcodeFlowKt.dismissManualDialog(action, selected);
            case 2:
                return HomeScreenKt.recognitionSourceAction(action, selected);
            case 3:
                return HomeScreenKt.onRecognitionSourceSelected(action, selected);
            case 4:
                return HomeScreenKt.onHomeScreenActionClick(action, selected);
            case 5:
                return MealSheetKt.invokeOrShowFlag(action, selected);
            default:
                return MealSheetKt.confirmOrShowAddSheet(action, selected);
        }
    }
}
