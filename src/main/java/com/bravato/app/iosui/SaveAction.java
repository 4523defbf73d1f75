/*
 * Runs one of three save or remove actions from a no-argument callback, using one object state, an
 * int and two further states. The four-argument constructor fixes kind at 2 and accepts plain
 * MutableState values for removeItemAt. The five-argument constructor takes int states and an
 * explicit kind for the two onboarding confirm pages.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

public final class SaveAction implements NoArgFunction {
    public final int kind;
    public final int id;
    public final MutableState onSave;
    public final MutableState uuid;
    public final MutableState remember;

    /**
     * For example, new SaveAction(4, list, first, second) sets kind 2, so invoke calls
     * removeItemAt(4, list, first, second).
     */
    public SaveAction(int id, MutableState onSave, MutableState uuid, MutableState remember) {
        this.kind = 2;
        this.id = id;
        this.onSave = onSave;
        this.uuid = uuid;
        this.remember = remember;
    }

    public SaveAction(MutableState onSave, int id, MutableIntState uuid, MutableIntState remember, int kind) {
        this.kind = kind;
        this.onSave = onSave;
        this.id = id;
        this.uuid = uuid;
        this.remember = remember;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 cast uuid and remember to MutableIntState, a cast that holds only for
        // instances built by the five-argument constructor.
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.confirmFirstPage(
                        onSave,
                        id,
                        (MutableIntState) uuid,
                        (MutableIntState) remember
                );
            case 1:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.confirmSecondPage(
                        onSave,
                        id,
                        (MutableIntState) uuid,
                        (MutableIntState) remember
                );
            default:
                return ResultDialogKt.removeItemAt(
                        id,
                        onSave,
                        uuid,
                        remember
                );
        }
    }
}
