/*
 * Callback that takes a number, stores it in one int state, and then calls incrementCapped with a
 * captured position and a second int state. Both switch branches do the same thing, so the tag
 * does not change behaviour. The stored value is written before incrementCapped runs.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

import app.functions.OneArgFunction;

import core.UnitValue;

import java.util.List;

public final class IntSelectorCallback implements OneArgFunction {
    public final MutableIntState $ms$delegate;
    public final int $positions2;
    public final MutableIntState $selected;
    public final int $switching_field;

    /**
     * Parameter order: position, tag, the state that receives the input value, and the state
     * passed to incrementCapped.
     */
    public IntSelectorCallback(int i, int i2, MutableIntState mutableIntState, MutableIntState mutableIntState2) {
        this.$switching_field = i2;
        this.$ms$delegate = mutableIntState;
        this.$positions2 = i;
        this.$selected = mutableIntState2;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // read for its class-initialization side effect
        List options = OnboardingScreenKt2.options;
        switch (this.$switching_field) {
            case 0:
                // The argument must be a Number, or the cast throws. Writing it first means it is
                // already in place when incrementCapped runs.
                this.$ms$delegate.setIntValue(((Number) obj).intValue());
                OnboardingScreenKt2.incrementCapped(this.$positions2, this.$selected);
                return UnitValue.INSTANCE;
            default:
                this.$ms$delegate.setIntValue(((Number) obj).intValue());
                OnboardingScreenKt2.incrementCapped(this.$positions2, this.$selected);
                return UnitValue.INSTANCE;
        }
    }
}
