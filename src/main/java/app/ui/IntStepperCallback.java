/*
 * Int-picker callback whose behaviour depends on the tag stored in $step. Tag 0 moves the selected
 * value down by one, but only when the incoming value is smaller than it, and never below zero.
 * Every other tag stores the incoming value plus a fixed offset.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

import app.functions.OneArgFunction;

import core.UnitValue;

import java.util.List;

public final class IntStepperCallback implements OneArgFunction {
    public final MutableIntState $selected;
    public final int $step;

    public IntStepperCallback(int i, MutableIntState mutableIntState) {
        this.$step = i;
        this.$selected = mutableIntState;
    }

    @Override // app.functions.OneArgFunction
    public final Object invoke(Object obj) {
        // read for its class-initialization side effect
        List options = OnboardingScreenKt2.options;
        // The field is called $step but is only used as the branch tag. No step size is applied.
        switch (this.$step) {
            case 0:
                int intValue = ((Number) obj).intValue();
                // Example: selected 3 with input 1 becomes 2, and input 5 leaves it at 3. One call
                // lowers the value by at most one, however far below the input is.
                if (intValue < this.$selected.getIntValue()) {
                    int intValue2 = this.$selected.getIntValue() - 1;
                    // Clamp: with selected 0 and input -1, the subtraction gives -1, which is
                    // raised back to 0.
                    if (intValue2 < 0) {
                        intValue2 = 0;
                    }
                    this.$selected.setIntValue(intValue2);
                }
                return UnitValue.INSTANCE;
            case 1:
                // Tags 1 to 5 and the default each add a different constant to the input. For
                // example, tag 2 with input 40 stores 170, and any tag outside 0 to 5 adds 21.
                this.$selected.setIntValue(((Number) obj).intValue() + 12);
                return UnitValue.INSTANCE;
            case 2:
                this.$selected.setIntValue(((Number) obj).intValue() + 130);
                return UnitValue.INSTANCE;
            case 3:
                this.$selected.setIntValue(((Number) obj).intValue() + 30);
                return UnitValue.INSTANCE;
            case 4:
                this.$selected.setIntValue(((Number) obj).intValue() + 5);
                return UnitValue.INSTANCE;
            case 5:
                this.$selected.setIntValue(((Number) obj).intValue() + 2);
                return UnitValue.INSTANCE;
            default:
                this.$selected.setIntValue(((Number) obj).intValue() + 21);
                return UnitValue.INSTANCE;
        }
    }
}
