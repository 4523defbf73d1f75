/*
 * Turns a composable restart call, made with a Composer and a boxed changed int, into a call to
 * one of nine screen functions. Each call also receives two captured objects and a captured int.
 * Which value lands in first and which in second depends on the constructor used. invoke casts
 * each field back to the type the chosen target expects, so the constructor, the selector and the
 * casts must agree.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.SmartRecommender;
import com.bravato.app.store.ExerciseStore;

import d2.f_2;

import java.util.List;

/**
 * Composable lambdas with two captured values and one int; {@code selector} picks the target.
 */
public final class ComposableAdapter implements p2.e {
    public final int selector;
    public final Object first;
    public final int index;
    public final Object second;

    /**
     * The parameter order is the reverse of the field names: the f_2 parameter becomes first and
     * the leading object becomes second.
     */
    public ComposableAdapter(final Object second, final f_2 first, final int index, final int selector) {
        this.selector = selector;
        this.second = second;
        this.first = first;
        this.index = index;
    }

    /**
     * Unlike the other constructor, the leading object becomes first and the p2.a_2 callback
     * becomes second.
     */
    public ComposableAdapter(final Object first, final p2.a_2 second, final int index, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object invoke(final Object composer, final Object changed) {
        // Both arguments are converted before the switch. A non-Composer composer argument or a
        // null changed value therefore fails for every selector before any target runs, because
        // unboxing null throws NullPointerException.
        final Composer cmp = (Composer) composer;
        final int chg = (Integer) changed;
        // Selectors 0 to 7 are explicit. A selector of 8, or any other value, reaches the exercise
        // suggestion chip.
        switch (selector) {
            case 0:
                return BarcodeFlowKt.showManualBarcodeDialog(
                        (p2.a_2) second, (p2.f_2) first, index, cmp, chg);
            case 1:
                return ExerciseHistoryScreenKt.recomposeExerciseHistoryEntries(
                        (List) first, (p2.a_2) second, index, cmp, chg);
            case 2:
                return ExerciseHistoryScreenKt.recomposeExerciseHistoryScreen(
                        (KVStore) first, (p2.a_2) second, index, cmp, chg);
            case 3:
                return ExerciseScreenKt.recomposeRecordRow(
                        (ExerciseStore.Entry) first, (p2.a_2) second, index, cmp, chg);
            case 4:
                // In this case and in cases 5 and 7, second supplies the plain value and first the
                // callback, the reverse of cases 1 to 3.
                return FeatureIntroScreenKt.recomposeFeatureGroup(
                        (String) second, (p2.e) first, index, cmp, chg);
            case 5:
                return IOSComponentsKt.callProvideTextStyle(
                        (TextStyle) second, (p2.e) first, index, cmp, chg);
            case 6:
                return MealSheetKt.updateAddFoodDialog(
                        (p2.a_2) second, (p2.h_2) first, index, cmp, chg);
            case 7:
                return OnboardingScreenKt.recomposeOnboardingScreen(
                        (KVStore) second, (p2.c_2) first, index, cmp, chg);
            default:
                return SmartRecCardKt.recomposeExerciseSuggestionChip(
                        (SmartRecommender.ExerciseSuggestion) first, (p2.a_2) second, index, cmp, chg);
        }
    }
}
