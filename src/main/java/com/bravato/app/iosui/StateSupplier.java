/*
 * Turns one MutableState into a no-argument action by dispatching on a variant code to one of 30
 * handlers in barcode, feedback, app-content, home and profile-edit code. The code is the only
 * input besides the state, and every handler takes the same single MutableState. A wrong code
 * therefore still runs, calling another screen's handler on this state. Codes by group: 0 barcode
 * flow, 1 feedback, 2 to 9 one app-content block, 10 to 24 another, 25 to 27 home screen and
 * weight dialog, 28 and every other value profile edit.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

public final class StateSupplier implements NoArgFunction {
    public final int variant;
    public final MutableState state;

    /**
     * The variant is stored unchecked; 29, any larger value and any negative value all reach the
     * default branch.
     */
    public StateSupplier(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return BarcodeFlowKt$BarcodeFlow$3$2$3.a(this.state);
            case 1:
                return FeedbackScreenKt$FeedbackScreen$2.d(this.state);
            case 2:
                // Cases 2 to 9 all call the same holder class and differ only in which method
                // runs.
                return FoodAppKt$FoodAppContent$14$1$1$1$1.o(this.state);
            case 3:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.e(this.state);
            case 4:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.s(this.state);
            case 5:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.d(this.state);
            case 6:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.b(this.state);
            case 7:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.c(this.state);
            case 8:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.j(this.state);
            case 9:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.h(this.state);
            case 10:
                // Cases 10 to 24 share the second app-content holder class in the same way.
                return FoodAppKt$FoodAppContent$14$1$2$1$1.l(this.state);
            case 11:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.e(this.state);
            case 12:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.f(this.state);
            case 13:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.w(this.state);
            case 14:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.o(this.state);
            case 15:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.r(this.state);
            case 16:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.h(this.state);
            case 17:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.s(this.state);
            case 18:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.x(this.state);
            case 19:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.p(this.state);
            case 20:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.k(this.state);
            case 21:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.y(this.state);
            case 22:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.g(this.state);
            case 23:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.b(this.state);
            case 24:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.u(this.state);
            case 25:
                return HomeScreenKt$HomeScreen$6$2.a(this.state);
            case 26:
                return HomeScreenKt$HomeScreen$7$2.a(this.state);
            case 27:
                return HomeScreenKt$WeightDialog$7.a(this.state);
            case 28:
                return MeScreenKt$ProfileEditPage$1$1$2$3$1.c(this.state);
            default:
                return MeScreenKt$ProfileEditPage$1$1$2$3$1.e(this.state);
        }
    }
}
