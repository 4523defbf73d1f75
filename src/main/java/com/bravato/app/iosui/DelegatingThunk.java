/*
 * Runs one of thirty no-argument actions by handing the captured delegate callback to a screen
 * function chosen by the selector. The delegate is passed through untouched, so the target
 * function decides whether and when to invoke it. Both fields are final, so an instance performs
 * the same action on every call.
 */
package com.bravato.app.iosui;

/**
 * No-argument lambdas that wrap another callback; {@code selector} picks the target.
 */
public final class DelegatingThunk implements p2.a_2 {
    /**
     * Values 0 to 28 pick explicit targets. Any other value, including 29 and negatives, runs the
     * onboarding skip handler.
     */
    public final int selector;
    /**
     * The delegate is not checked for null here; a null reaches the target as is.
     */
    public final p2.a_2 delegate;

    public DelegatingThunk(final p2.a_2 delegate, final int selector) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public Object invoke() {
        // Several adjacent cases share an owner, such as 0 to 2 on the about screen and 6 to 9 on
        // the settings page. A selector that is off by one therefore routes the delegate to a
        // neighbouring action of the same screen instead of failing.
        switch (selector) {
            case 0:
                return AboutScreenKt$AboutScreen$2.invokeFeedbackCallback(delegate);
            case 1:
                return AboutScreenKt$AboutScreen$2.invokeIntroCallback(delegate);
            case 2:
                return AboutScreenKt$AboutScreen$2.invokePrivacyCallback(delegate);
            case 3:
                return CameraScreenKt$CameraScreen$2$2$4.onCloseClick(delegate);
            case 4:
                return MeScreenKt$EntryListCard$1.runReportAction(delegate);
            case 5:
                return MeScreenKt$EntryListCard$1.runHistoryAction(delegate);
            case 6:
                return MeScreenKt$SettingsPage$5.runFourthAction(delegate);
            case 7:
                return MeScreenKt$SettingsPage$5.runFirstAction(delegate);
            case 8:
                return MeScreenKt$SettingsPage$5.runSecondAction(delegate);
            case 9:
                return MeScreenKt$SettingsPage$5.runThirdAction(delegate);
            case 10:
                // Cases 10 to 12 reach three camera handlers that take the same delegate type, so
                // a swapped selector still compiles and runs.
                return CameraScreenKt.tapAndInvokeOnRetry(delegate);
            case 11:
                return CameraScreenKt.tapAndInvokeOnClose(delegate);
            case 12:
                return CameraScreenKt.tapAndInvokeOnExit(delegate);
            case 13:
                return ExerciseScreenKt.invokeButtonAction(delegate);
            case 14:
                return ExerciseScreenKt.invokeAction(delegate);
            case 15:
                return FoodUiKt.invokeFeatureTileSecondaryClick(delegate);
            case 16:
                return FoodUiKt.invokeFeatureTileClick(delegate);
            case 17:
                return HomeScreenKt.weightDialogAction(delegate);
            case 18:
                return HomeScreenKt.todayPlanCardAction(delegate);
            case 19:
                return HomeScreenKt.onWeightDialogConfirm(delegate);
            case 20:
                return HomeV2Kt.invokeAddAction(delegate);
            case 21:
                return LoginSheetKt.resetLoginState(delegate);
            case 22:
                return MeScreenKt.genderPillAction(delegate);
            case 23:
                return MeScreenKt.profileOverviewAction(delegate);
            case 24:
                return MeScreenKt.entryRowAction(delegate);
            case 25:
                return MeScreenKt.activityRowContent(delegate);
            case 26:
                return MeScreenKt.selectPillAction(delegate);
            case 27:
                return MealSheetKt.invokeAction(delegate);
            case 28:
                return OnboardingScreenKt.invokeOnboardingNext(delegate);
            default:
                return OnboardingScreenKt.invokeOnboardingSkip(delegate);
        }
    }
}
