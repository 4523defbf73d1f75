package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.data.UserProfile;

import kotlin.Unit;

import java.util.Set;

/**
 * Holds every argument of one HomeScreen call so the composition can run that call again on its
 * own. Each field is passed back unchanged, in the order the constructor received it.
 */
public final class ProfileEditorContent implements TwoArgFunction {
    public final int $$changed;
    public final int $$changed1;
    public final NoArgFunction $onActivityChange;
    public final NoArgFunction $onBack;
    public final NoArgFunction $onGoalChange;
    public final NoArgFunction $onLogMealClick;
    public final NoArgFunction $onNameChange;
    public final OneArgFunction $onRecognized;
    public final NoArgFunction $onScanClick;
    public final OneArgFunction $onSelectFood;
    public final NoArgFunction $onSmartRecClick;
    public final OneArgFunction $onWeightSaved;
    public final UserProfile $profile;
    public final Set $recognizedFoods;
    public final Set $selectedFoods;

    public ProfileEditorContent(UserProfile userProfile, NoArgFunction noArgFunction, NoArgFunction noArgFunction2, NoArgFunction noArgFunction3, NoArgFunction noArgFunction4, NoArgFunction noArgFunction5, NoArgFunction noArgFunction6, NoArgFunction noArgFunction7, OneArgFunction oneArgFunction, Set set, OneArgFunction oneArgFunction2, Set set2, OneArgFunction oneArgFunction3, int i, int i2) {
        this.$profile = userProfile;
        this.$onBack = noArgFunction;
        this.$onNameChange = noArgFunction2;
        this.$onGoalChange = noArgFunction3;
        this.$onActivityChange = noArgFunction4;
        this.$onLogMealClick = noArgFunction5;
        this.$onScanClick = noArgFunction6;
        this.$onSmartRecClick = noArgFunction7;
        this.$onRecognized = oneArgFunction;
        this.$recognizedFoods = set;
        this.$onSelectFood = oneArgFunction2;
        this.$selectedFoods = set2;
        this.$onWeightSaved = oneArgFunction3;
        // $$changed and $$changed1 are the caller's change masks. They are stored raw and adjusted only
        // when invoke runs.
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object it, Object obj) {
        Composer composer = (Composer) it;
        ((Integer) obj).intValue();
        // Setting bit 1 in the changed mask forces the restarted call to recompose. Both masks go
        // through updateChangedFlags before they are passed back.
        HomeScreen.HomeScreen(this.$profile, this.$onBack, this.$onNameChange, this.$onGoalChange, this.$onActivityChange, this.$onLogMealClick, this.$onScanClick, this.$onSmartRecClick, this.$onRecognized, this.$recognizedFoods, this.$onSelectFood, this.$selectedFoods, this.$onWeightSaved, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
