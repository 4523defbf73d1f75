/*
 * Re-runs the home screen composable when Compose restarts its scope. The constructor captures
 * every HomeScreen argument plus the caller's two change masks, and invoke replays the call with
 * the Composer it receives. Only final captures are held, so each invocation repeats the same call
 * with the same callbacks and sets.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.data.UserProfile;

import kotlin.Unit;

import java.util.Set;

public final class HomeScreenRestart implements TwoArgFunction {
    public final int $$changed;
    public final int $$changed1;
    public final NoArgFunction $onPlan;
    public final NoArgFunction $onCamera;
    public final NoArgFunction $onProfile;
    public final NoArgFunction $onExercise;
    public final NoArgFunction $onPick;
    public final OneArgFunction $onWeightLogged;
    public final NoArgFunction $onReport;
    public final OneArgFunction $onToggleFavoriteFood;
    public final NoArgFunction $onHistory;
    public final OneArgFunction $onToggleFavoriteExercise;
    public final UserProfile $profile;
    public final Set $favoriteFoods;
    public final Set $favoriteExercises;

    /**
     * Arguments arrive in HomeScreen's own parameter order, not the field order above. Swapping
     * two same-typed callbacks here would wire the wrong action without any compile error.
     */
    public HomeScreenRestart(UserProfile userProfile, NoArgFunction noArgFunction, NoArgFunction noArgFunction2, NoArgFunction noArgFunction3, NoArgFunction noArgFunction4, NoArgFunction noArgFunction5, NoArgFunction noArgFunction6, NoArgFunction noArgFunction7, OneArgFunction oneArgFunction, Set set, OneArgFunction oneArgFunction2, Set set2, OneArgFunction oneArgFunction3, int i, int i2) {
        this.$profile = userProfile;
        this.$onCamera = noArgFunction;
        this.$onPick = noArgFunction2;
        this.$onProfile = noArgFunction3;
        this.$onPlan = noArgFunction4;
        this.$onExercise = noArgFunction5;
        this.$onReport = noArgFunction6;
        this.$onHistory = noArgFunction7;
        this.$onWeightLogged = oneArgFunction;
        this.$favoriteFoods = set;
        this.$onToggleFavoriteFood = oneArgFunction2;
        this.$favoriteExercises = set2;
        this.$onToggleFavoriteExercise = oneArgFunction3;
        // $$changed and $$changed1 are the caller's change masks. They are stored raw and adjusted only
        // when invoke runs.
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object it, Object obj) {
        Composer composer = (Composer) it;
        ((Integer) obj).intValue();
        // Only the first mask gets its lowest bit set before updateChangedFlags; the second mask
        // goes through updateChangedFlags as stored.
        HomeScreen.HomeScreen(this.$profile, this.$onCamera, this.$onPick, this.$onProfile, this.$onPlan, this.$onExercise, this.$onReport, this.$onHistory, this.$onWeightLogged, this.$favoriteFoods, this.$onToggleFavoriteFood, this.$favoriteExercises, this.$onToggleFavoriteExercise, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
