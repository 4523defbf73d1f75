/*
 * Turns one MutableState into a one-argument function by dispatching on a variant code to one of
 * 30 handlers in barcode, feedback, app-content, profile-edit, add-food, onboarding, redeem and
 * camera code. The variant also fixes what the argument must be: a String for most codes, a
 * Boolean for 8, 9, 11, 13, 15, 17, 24 and 26, and a Double for 25 and 27. The wrong type throws
 * ClassCastException. A null Boolean or Double throws NullPointerException on unboxing, while a
 * null String is cast and passed on.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import app.functions.OneArgFunction;

public final class StateUpdater implements OneArgFunction {
    public final int variant;
    public final MutableState state;

    /**
     * Nothing checks the variant against the argument type; the caller must keep them paired.
     */
    public StateUpdater(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BarcodeFlowKt$ManualBarcodeDialog$1.a(this.state, (String) obj);
            case 1:
                return BarcodeFlowKt$ManualBarcodeDialog$1.b(this.state, (String) obj);
            case 2:
                return BarcodeFlowKt$ManualBarcodeDialog$1.c(this.state, (String) obj);
            case 3:
                return FeedbackScreenKt$FeedbackScreen$2.e(this.state, (String) obj);
            case 4:
                return FeedbackScreenKt$FeedbackScreen$2.a(this.state, (String) obj);
            case 5:
                return FeedbackScreenKt$FeedbackScreen$2.b(this.state, (String) obj);
            case 6:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.p(this.state, (String) obj);
            case 7:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.i(this.state, (String) obj);
            case 8:
                // Boolean branches unbox first, so the handler gets a primitive. For example,
                // Boolean.TRUE with variant 8 calls n with the state and true.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return FoodAppKt$FoodAppContent$14$1$1$1$1.n(this.state, booleanValue);
            case 9:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return FoodAppKt$FoodAppContent$14$1$1$1$1.k(this.state, booleanValue2);
            case 10:
                // Cases 10 to 17 alternate between String and Boolean handlers of the profile-edit
                // holder, with the odd codes taking Booleans.
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.b(this.state, (String) obj);
            case 11:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.h(this.state, booleanValue3);
            case 12:
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.e(this.state, (String) obj);
            case 13:
                boolean booleanValue4 = ((Boolean) obj).booleanValue();
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.c(this.state, booleanValue4);
            case 14:
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.g(this.state, (String) obj);
            case 15:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.f(this.state, booleanValue5);
            case 16:
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.d(this.state, (String) obj);
            case 17:
                boolean booleanValue6 = ((Boolean) obj).booleanValue();
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.a(this.state, booleanValue6);
            case 18:
                return MealSheetKt$AddFoodDialog$1.a(this.state, (String) obj);
            case 19:
                return MealSheetKt$AddFoodDialog$1.b(this.state, (String) obj);
            case 20:
                return MealSheetKt$ManualBarcodeDialog$2.a(this.state, (String) obj);
            case 21:
                return MealSheetKt$ManualBarcodeDialog$2.b(this.state, (String) obj);
            case 22:
                return MealSheetKt$ManualBarcodeDialog$2.c(this.state, (String) obj);
            case 23:
                return OnboardingScreenKt$OnboardingScreen$1$1$4.y(this.state, (String) obj);
            case 24:
                boolean booleanValue7 = ((Boolean) obj).booleanValue();
                return OnboardingScreenKt$OnboardingScreen$1$1$4.o(this.state, booleanValue7);
            case 25:
                // A Double of 70.5 with variant 25 is unboxed to 70.5 and passed to k. An Integer
                // here would throw ClassCastException, because the cast does not convert between
                // number types.
                double doubleValue = ((Double) obj).doubleValue();
                return OnboardingScreenKt$OnboardingScreen$1$1$4.k(this.state, doubleValue);
            case 26:
                boolean booleanValue8 = ((Boolean) obj).booleanValue();
                return OnboardingScreenKt$OnboardingScreen$1$1$4.j(this.state, booleanValue8);
            case 27:
                double doubleValue2 = ((Double) obj).doubleValue();
                return OnboardingScreenKt$OnboardingScreen$1$1$4.g(this.state, doubleValue2);
            case 28:
                return RedeemScreenKt$RedeemScreen$2.b(this.state, (String) obj);
            // Variant 29 and any other unmatched code reach the camera-screen handler with a
            // String.
            default:
                return CameraScreenKt.e(this.state, (String) obj);
        }
    }
}
