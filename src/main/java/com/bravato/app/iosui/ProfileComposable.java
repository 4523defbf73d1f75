/*
 * Carries a store, a user profile, a back-navigation callback and an int so a full screen can be
 * composed later from a two-argument content function. Kind 0 calls updateDietAnalysisScreen and
 * any other value calls updateReportScreen. Each receives the four captured values, then the
 * composer and the unboxed int passed at call time.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.UserProfile;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class ProfileComposable implements TwoArgFunction {
    public final int kind;
    public final KVStore store;
    public final UserProfile profile;
    public final NoArgFunction onNavigateBack;
    public final int remaining;

    /**
     * No argument is checked, so a null store or profile reaches the screen helper unchanged.
     */
    public ProfileComposable(KVStore store, UserProfile profile, NoArgFunction onNavigateBack, int remaining, int kind) {
        this.kind = kind;
        this.store = store;
        this.profile = profile;
        this.onNavigateBack = onNavigateBack;
        this.remaining = remaining;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 must be a non-null Integer, because it is unboxed before either call.
        switch (this.kind) {
            case 0:
                return DietAnalysisScreenKt.updateDietAnalysisScreen(
                        store,
                        profile,
                        onNavigateBack,
                        remaining,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
            default:
                return ReportScreenKt.updateReportScreen(
                        store,
                        profile,
                        onNavigateBack,
                        remaining,
                        (Composer) p0,
                        ((Integer) p1).intValue()
                );
        }
    }
}
