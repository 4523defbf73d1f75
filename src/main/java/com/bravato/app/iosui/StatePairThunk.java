/*
 * Combines two captured state holders into a no-argument action and forwards both, in the same
 * order, to one of twenty-one functions chosen by the selector. The chosen target decides what
 * first and second mean, so the construction site must pass them in the order that target expects.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

/**
 * No-argument lambdas that capture two state holders; {@code selector} picks the target.
 */
public final class StatePairThunk implements p2.a_2 {
    public final int selector;
    public final MutableState first;
    public final MutableState second;

    /**
     * Swapping the two holders still compiles because they share a type, but it changes which
     * state each target reads or writes.
     */
    public StatePairThunk(final MutableState first, final MutableState second, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        // Cases 0 to 19 are explicit, and 20 or any other value reaches the result dialog's
        // close-and-clear branch.
        switch (selector) {
            case 0:
                return AboutScreenKt$AboutScreen$2.checkForUpdate(first, second);
            case 1:
                // Cases 1 to 4 share one owner and 5 to 9 share another, with neighbouring targets
                // taking the same pair. A selector that is off by one therefore runs a sibling
                // action instead of failing.
                return FoodAppKt$FoodAppContent$14$1$1$1$1.selectScreen4AndCopyAccount(first, second);
            case 2:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.copyProfileAndSelect4(first, second);
            case 3:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.saveProfileAndSelect3(first, second);
            case 4:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.copyAccountAndSelect4(first, second);
            case 5:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.restoreOverlayReturn(first, second);
            case 6:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.restorePrivacyReturn(first, second);
            case 7:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.openProfileWithReturn(first, second);
            case 8:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.openProfileEditWithReturn(first, second);
            case 9:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.openPrivacyWithReturn(first, second);
            case 10:
                // Cases 10 and 11 receive the same pair for opposite month moves, so the selector
                // alone decides the direction.
                return HistoryScreenKt$HistoryScreen$1.goToPreviousMonth(first, second);
            case 11:
                return HistoryScreenKt$HistoryScreen$1.goToNextMonth(first, second);
            case 12:
                return SplashScreenKt$SplashScreen$3.handleSkipClick(first, second);
            case 13:
                return HomeScreenKt.dispatchPairedStateAction(first, second);
            case 14:
                return HomeScreenKt.setPlanSelection(first, second);
            case 15:
                return LoginSheetKt.resetLoginMode(first, second);
            case 16:
                return LoginSheetKt.toggleRegisterMode(first, second);
            case 17:
                return LoginSheetKt.enterRegisterMode(first, second);
            case 18:
                return MealSheetKt.dismissScanners(first, second);
            case 19:
                return ResultDialogKt.closeWithoutAction(first, second);
            default:
                return ResultDialogKt.closeAndClear(first, second);
        }
    }
}
