/*
 * Bundles three untyped captured values so eight unrelated click actions can share one no-argument
 * callback type. The actions cover scan results, date choice, sync, profile save, deregister and
 * wipe, meal type and suggestion taps. Each case casts the three fields to the types its helper
 * expects, and some cases pass them in a different order than they are stored.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.SmartRecommender;
import com.bravato.app.data.UserProfile;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import camera.ScanResult;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.ThreeArgFunction;
import app.functions.TwoArgFunction;

public final class SyncClickAction implements NoArgFunction {
    public final int kind;
    /**
     * These fields are untyped because their meaning changes with kind; for kind 1, for instance,
     * callback must hold a String.
     */
    public final Object callback;
    public final Object error;
    public final Object z;

    public SyncClickAction(Object callback, Object error, Object z, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
        this.z = z;
    }

    /**
     * Sets kind 5, storing the string in error and the callback in callback, to match the casts in
     * case 5.
     */
    public SyncClickAction(String context, OneArgFunction callback, MutableState iconRes) {
        this.kind = 5;
        this.error = context;
        this.callback = callback;
        this.z = iconRes;
    }

    @Override
    public final Object invoke() {
        // Argument order is set per case: case 1 passes error, the third field, then callback, and
        // case 5 passes error before callback.
        switch (this.kind) {
            case 0:
                return CameraScreenKt$CameraScreen$2$2$6.handleScanResults(
                        (OneArgFunction) callback,
                        (List) error,
                        (ScanResult) z
                );
            case 1:
                return HomeScreenKt$WeightDialog$6.selectRecentDate(
                        (MutableState) error,
                        (MutableState) z,
                        (String) callback
                );
            case 2:
                return MeScreenKt$EntryListCard$1.startSync(
                        (CoroutineScope) callback,
                        (MutableState) error,
                        (KVStore) z
                );
            case 3:
                return MeScreenKt$ProfileEditPage$1.saveProfile(
                        (UserProfile) callback,
                        (KVStore) error,
                        (NoArgFunction) z
                );
            case 4:
                return MeScreenKt$SettingsPage$5$3.deregisterAndWipe(
                        (KVStore) callback,
                        (NoArgFunction) error,
                        (MutableState) z
                );
            case 5:
                return MealSheetKt.selectMealType(
                        (String) error,
                        (OneArgFunction) callback,
                        (MutableState) z
                );
            case 6:
                return SmartRecCardKt.onFoodSuggestionClick(
                        (OneArgFunction) callback,
                        (SmartRecommender.Suggestion) error,
                        (TwoArgFunction) z
                );
            // Kind 7 shares its body with default, so any unlisted kind also runs
            // onExerciseSuggestionClick and needs an ExerciseSuggestion in error.
            case 7:
            default:
                return SmartRecCardKt.onExerciseSuggestionClick(
                        (OneArgFunction) callback,
                        (SmartRecommender.ExerciseSuggestion) error,
                        (ThreeArgFunction) z
                );
        }
    }
}
