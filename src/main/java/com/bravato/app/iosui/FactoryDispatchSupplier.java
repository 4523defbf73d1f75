/*
 * Puts twenty-nine zero-argument static calls behind one no-argument function type. The variant
 * chosen at construction decides which call invoke makes, and that call's result is handed back
 * unchanged. The instance holds no other state, so it can be invoked any number of times and
 * always reaches the same target.
 */
package com.bravato.app.iosui;

import app.functions.NoArgFunction;

public final class FactoryDispatchSupplier implements NoArgFunction {
    /**
     * Set once in the constructor and the only input invoke reads.
     */
    public final int variant;

    public FactoryDispatchSupplier(int variant) {
        this.variant = variant;
    }

    @Override 
    public Object invoke() {
        // Variants 0 through 27 map one to one onto the cases below. Every other int, including
        // negatives, reaches the default ResultDialogKt.emptyAction, so adding a target means
        // inserting a new case before the default.
        switch (this.variant) {
            case 0:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.doNothing();
            case 1:
                return FoodAppKt$FoodAppContent$5$1.run();
            case 2:
                return FoodAppKt$FoodAppContent$7$1.run();
            case 3:
                return MeScreenKt$ProfileEditPage$1$1$2$1$1.emptyUnitAction();
            case 4:
                return AboutScreenKt.doNothing();
            case 5:
                // Every case returns its target's result as a plain Object, so a caller must cast
                // to whatever type the chosen variant produces.
                return AppRemoteConfig.createPlatformHttpClient();
            case 6:
                return CameraScreenKt.tapHaptic();
            case 7:
                return FeedbackScreenKt.buildFbClient();
            case 8:
                return FoodLogoKt.createFoodLogoVector();
            case 9:
                return IOSComponentsKt.noOpResult();
            case 10:
                return LoginSheetKt.noOp();
            case 11:
                return MeScreenKt.settingsPageTapFirst();
            case 12:
                return MeScreenKt.settingsPageTapSecond();
            case 13:
                return MeScreenKt.settingsPageTapThird();
            case 14:
                return MeScreenKt.settingsPageAction();
            case 15:
                return MeScreenKt.meScreenTapFirst();
            case 16:
                return MeScreenKt.meScreenTapFourth();
            case 17:
                return MeScreenKt.settingsPageTapFourth();
            case 18:
                return MeScreenKt.unit();
            case 19:
                return MeScreenKt.meScreenAction();
            case 20:
                return MeScreenKt.meScreenTapSecond();
            case 21:
                return MeScreenKt.meScreenTapThird();
            case 22:
                return MeScreenKt.meScreenSettingsAction();
            case 23:
                return OnboardingScreenKt.onboardingNoOp();
            case 24:
                return PlanScreenKt.noOp();
            case 25:
                return RecognizingOverlayKt.noOp();
            case 26:
                return RecordItem.noOp();
            case 27:
                return RedeemScreenKt.createRdClient();
            default:
                return ResultDialogKt.emptyAction();
        }
    }
}
