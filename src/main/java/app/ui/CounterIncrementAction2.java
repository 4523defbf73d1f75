/*
 * No-argument action that calls incrementCapped with a captured step and int state. Every branch
 * of the switch makes the same call, so the tag value does not change what happens.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

import app.functions.NoArgFunction;

import core.UnitValue;

public final class CounterIncrementAction2 implements NoArgFunction {
    public final MutableIntState $selected;
    public final int $step;
    public final int $switching_field;

    /**
     * The parameters arrive as step, state, tag, which is not the order the fields are assigned
     * in. The tag is the last parameter.
     */
    public CounterIncrementAction2(int i, MutableIntState mutableIntState, int i2) {
        this.$switching_field = i2;
        this.$selected = mutableIntState;
        this.$step = i;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // All six branches, default included, are identical. Any tag value, including negative
        // ones, gives one incrementCapped call followed by a Unit return.
        switch (this.$switching_field) {
            case 0:
                OnboardingScreenKt2.incrementCapped(this.$step, this.$selected);
                return UnitValue.INSTANCE;
            case 1:
                OnboardingScreenKt2.incrementCapped(this.$step, this.$selected);
                return UnitValue.INSTANCE;
            case 2:
                OnboardingScreenKt2.incrementCapped(this.$step, this.$selected);
                return UnitValue.INSTANCE;
            case 3:
                OnboardingScreenKt2.incrementCapped(this.$step, this.$selected);
                return UnitValue.INSTANCE;
            case 4:
                OnboardingScreenKt2.incrementCapped(this.$step, this.$selected);
                return UnitValue.INSTANCE;
            default:
                OnboardingScreenKt2.incrementCapped(this.$step, this.$selected);
                return UnitValue.INSTANCE;
        }
    }
}
