/*
 * Calls one of two goal-step composables with captured arguments, and kind chooses which. Kind 0
 * calls goalStep in OnboardingScreenKt2, and any other value calls goalStep in OnboardingScreenKt.
 * The two branches treat value differently. Kind 0 uses it as stored changed flags with the force
 * bit set and ignores the incoming int. Other kinds pass value as an ordinary argument, forward
 * the incoming flags untouched and return whatever the callee returns.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;
import kotlin.Unit;

import com.bravato.app.iosui.OnboardingScreenKt;

public final class DeferredScreenCall implements TwoArgFunction {
    public final double ratio;
    public final OneArgFunction onSelect;
    public final OneArgFunction onChange;
    public final NoArgFunction onClick;
    public final int value;
    public final boolean enabled;
    public final int kind;

    /**
     * kind is the last parameter, after the int that is used either as flags or as a plain
     * argument.
     */
    public DeferredScreenCall(boolean enabled, double ratio, OneArgFunction onSelect, OneArgFunction onChange, NoArgFunction onClick, int value, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.ratio = ratio;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onClick = onClick;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) intObj).intValue();
                // Setting bit 0 forces the call to run. For example, a stored value of 0 becomes
                // 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                OnboardingScreenKt2.goalStep(enabled, ratio, this.onSelect, this.onChange, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) intObj;
                NoArgFunction onClick = this.onClick;
                int value = this.value;
                // The incoming flags are passed straight through, and value becomes the sixth
                // argument.
                return OnboardingScreenKt.goalStep(enabled, ratio, onSelect, this.onChange, onClick, value, composer, intValue);
            }
        }
    }
}
