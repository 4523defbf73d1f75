/*
 * Re-runs stepProgress with a captured index, value and callback, using stored changed flags with
 * the force bit set and ignoring the incoming flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;
import kotlin.Unit;

public final class IndexedScreenInvoker implements TwoArgFunction {
    public final int index;
    public final int value;
    public final OneArgFunction callback;
    public final int changed;

    /**
     * The constructor order (index, value, changed, callback) differs from stepProgress's order
     * (index, callback, value). Both ints are plain ints, so swapping index and value compiles
     * without complaint.
     */
    public IndexedScreenInvoker(int index, int value, int changed, OneArgFunction callback) {
        this.index = index;
        this.value = value;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.index;
        int i2 = this.value;
        OneArgFunction oneArgFunction = this.callback;
        OnboardingScreenKt2.stepProgress(i, oneArgFunction, i2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
