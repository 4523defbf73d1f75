/*
 * Wraps one of five screen actions as a no-argument function. The constructor stores a selector
 * and two untyped captured values. invoke casts those values to the types the chosen static helper
 * expects and returns that helper's result. The two values only make sense together with the
 * selector, because the same two fields carry int states, a callback, a store or an entry
 * depending on it.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.MealPlanner;
import com.bravato.app.store.ExerciseStore;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

/** No-argument action lambda; {@code kind} selects the screen action it runs. */
public final class ActionLambda implements NoArgFunction {
    /**
     * Read on every call. Values 0 to 3 pick the explicit cases, and any other value, negative
     * ones included, falls through to the submitMeals default.
     */
    public final int kind;
    public final Object store;
    public final Object deleteTimestamp;

    public ActionLambda(int kind, Object store, Object deleteTimestamp) {
        this.kind = kind;
        this.store = store;
        this.deleteTimestamp = deleteTimestamp;
    }

    @Override
    public final Object invoke() {
        // The casts happen only at call time, so a kind that does not match its payload fails with
        // ClassCastException when invoked, not when constructed.
        switch (this.kind) {
            case 0:
                return OnboardingScreenKt$OnboardingScreen$1.goBackAction(
                        (MutableIntState) store,
                        (MutableIntState) deleteTimestamp
                );
            case 1:
                return ExerciseScreenKt.invokeWithSliderValue(
                        (OneArgFunction) store,
                        (MutableFloatState) deleteTimestamp
                );
            case 2:
                return ExerciseScreenKt.deleteEntry((KVStore) store, (ExerciseStore.Entry) deleteTimestamp);
            case 3:
                return HomeScreenKt.runTodayPlanMealAction(
                        (OneArgFunction) store,
                        (MealPlanner.PlannedMeal) deleteTimestamp
                );
            default:
                return ResultDialogKt.submitMeals((OneArgFunction) store, (MutableState) deleteTimestamp);
        }
    }
}
