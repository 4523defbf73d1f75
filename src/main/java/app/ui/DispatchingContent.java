/*
 * Runs one of three step composables for the onboarding and result screens, chosen by the int tag.
 * Case 0 calls activityStep directly with the stored flags updated by updateChangedFlags. The
 * other two cases forward the raw stored flags and the composer's int to functions that return
 * their own result.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.iosui.OnboardingScreenKt;
import com.bravato.app.iosui.ResultComponentsKt;

import kotlin.Unit;

public final class DispatchingContent implements TwoArgFunction {
    public final int $i;
    public final OneArgFunction $onSelect;
    /**
     * Despite its name, this field holds the changed flags passed to the target composable, not a
     * state delegate.
     */
    public final int $selected$delegate;
    public final int $$dirty;

    /**
     * Parameter order: index, changed flags, tag, then the selection callback.
     */
    public DispatchingContent(int i, int i2, int i3, OneArgFunction oneArgFunction) {
        this.$$dirty = i3;
        this.$i = i;
        this.$onSelect = oneArgFunction;
        this.$selected$delegate = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object it, Object obj) {
        switch (this.$$dirty) {
            case 0:
                ((Integer) obj).intValue();
                // The stored flags get their low bit set and pass through updateChangedFlags
                // before activityStep runs. The incoming int is only unboxed.
                OnboardingScreenKt2.activityStep(this.$i, this.$onSelect, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.$selected$delegate | 1));
                return Unit.INSTANCE;
            case 1:
                // This branch and the default return the callee's result instead of Unit. Both
                // receive the incoming int unmodified.
                return OnboardingScreenKt.selectorLambda(this.$i, this.$onSelect, this.$selected$delegate, (Composer) it, ((Integer) obj).intValue());
            default:
                return ResultComponentsKt.oilBoostRowLambda(this.$i, this.$onSelect, this.$selected$delegate, (Composer) it, ((Integer) obj).intValue());
        }
    }
}
