/*
 * Turns one captured state holder into a no-argument action by handing it to one of thirty
 * functions on several screens, chosen by the selector. The holder is passed as is, so the target
 * decides what is read or written.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

/**
 * No-argument lambdas that capture one state holder; {@code selector} picks the target.
 */
public final class StateReaderThunk implements p2.a_2 {
    /**
     * Values 0 to 28 map to explicit targets. A value of 29 or any other, including negatives,
     * reaches the login countdown branch, which receives the holder like every other branch.
     */
    public final int selector;
    /**
     * Every branch gets this same holder, so the selector must match the kind of value the holder
     * carries; a mismatch is not caught here.
     */
    public final MutableState state;

    public StateReaderThunk(final MutableState state, final int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // The owners form contiguous runs: 0 to 2 the profile edit page, 3 to 5 the settings page,
        // 7 and 8 the plan screen, and 12 to 28 the home screen. Inserting a case means
        // renumbering every later value at each construction site.
        switch (selector) {
            case 0:
                return MeScreenKt$ProfileEditPage$1$1$2$3$1.selectFullEaten(state);
            case 1:
                return MeScreenKt$ProfileEditPage$1$1$2$3$1.selectHalfEaten(state);
            case 2:
                return MeScreenKt$ProfileEditPage$1$1$2$3$1.selectNoneEaten(state);
            case 3:
                return MeScreenKt$SettingsPage$5.showDeregisterConfirm(state);
            case 4:
                return MeScreenKt$SettingsPage$5.hideDeregisterConfirm(state);
            case 5:
                return MeScreenKt$SettingsPage$5$4.dismissDeregisterConfirm(state);
            case 6:
                return MealSheetKt$MealSheet$11$5.clearAdjustIdx(state);
            case 7:
                return PlanScreenKt$PlanScreen$5.hideSheet(state);
            case 8:
                return PlanScreenKt$PlanScreen$5.dismissSheet(state);
            case 9:
                return BarcodeFlowKt.clearErrorState(state);
            case 10:
                return ExerciseScreenKt.dismissSheet(state);
            case 11:
                return FoodAppKt.markReady(state);
            case 12:
                return HomeScreenKt.dismissRecognitionSheet(state);
            case 13:
                return HomeScreenKt.hideMealPicker(state);
            case 14:
                return HomeScreenKt.onHomeScreenPrimaryAction(state);
            case 15:
                return HomeScreenKt.hideNutritionDetails(state);
            case 16:
                return HomeScreenKt.resetHomeState(state);
            case 17:
                return HomeScreenKt.onHomeScreenSecondaryAction(state);
            case 18:
                return HomeScreenKt.hideTodayPanel(state);
            case 19:
                return HomeScreenKt.onHomeScreenTertiaryAction(state);
            case 20:
                return HomeScreenKt.hideAddMealDialog(state);
            case 21:
                return HomeScreenKt.weightDialogUpdate(state);
            case 22:
                return HomeScreenKt.dispatchHomeScreenAction(state);
            case 23:
                return HomeScreenKt.hideMealLogPanel(state);
            case 24:
                return HomeScreenKt.clearSelectedMeal(state);
            case 25:
                return HomeScreenKt.toggleMealExpanded(state);
            case 26:
                return HomeScreenKt.closeMealSheet(state);
            case 27:
                return HomeScreenKt.hideWeightDialog(state);
            case 28:
                return HomeScreenKt.dismissHomeMenu(state);
            default:
                return LoginSheetKt.loginCountdownFraction(state);
        }
    }
}
