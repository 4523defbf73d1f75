/*
 * Re-runs either the weight sheet or the profile screen with a captured profile, a no-argument
 * callback and a one-argument callback, using stored flags with the force bit set. The two
 * constructors differ only in the order of the two callbacks, and that order fixes key1.
 * No-argument then one-argument gives 0, which calls WeightSheet. One-argument then no-argument
 * gives 1, which calls profileScreen. Both callees receive the arguments in the same order:
 * profile, no-argument callback, one-argument callback.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;
import kotlin.Unit;

import com.bravato.app.data.UserProfile;

public final class ProfileScreenInvoker implements TwoArgFunction {
    public final UserProfile profile;
    public final NoArgFunction onBack;
    public final OneArgFunction onSave;
    public final int changed;
    public final int key1;

    /**
     * Key 0, for WeightSheet.
     */
    public ProfileScreenInvoker(UserProfile userProfile, NoArgFunction noArgFunction, OneArgFunction oneArgFunction, int i) {
        this.key1 = 0;
        this.profile = userProfile;
        this.onBack = noArgFunction;
        this.onSave = oneArgFunction;
        this.changed = i;
    }

    /**
     * Key 1, for profileScreen. Only these constructors set key1, so the default branch is reached
     * only with 1.
     */
    public ProfileScreenInvoker(UserProfile userProfile, OneArgFunction oneArgFunction, NoArgFunction noArgFunction, int i) {
        this.key1 = 1;
        this.profile = userProfile;
        this.onSave = oneArgFunction;
        this.onBack = noArgFunction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        int key1 = this.key1;
        Composer composer = (Composer) composerObj;
        // The incoming Integer is only unboxed or null-checked, and the stored flags drive both
        // calls.
        Integer valueOf = (Integer) intObj;
        switch (key1) {
            case 0: {
                valueOf.intValue();
                HomeScreen.WeightSheet(this.profile, this.onBack, this.onSave, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                valueOf.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                OneArgFunction onSave = this.onSave;
                NoArgFunction onBack = this.onBack;
                ProfileScreenKt.profileScreen(this.profile, onBack, onSave, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
