/*
 * No-argument action that writes a fixed value into one mutable state, chosen by the tag. Tags 0
 * and 1 write Doubles, while 2, 3 and any other tag write Booleans.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

import kotlin.Unit;


public final class ToggleStateAction implements NoArgFunction {
    /**
     * The same field receives a Double or a Boolean depending on the tag. The creator must pass a
     * state whose readers expect that type, because the untyped write does not check it.
     */
    public final MutableState $showConfetti$delegate;
    public final int $switching_field;

    public ToggleStateAction(MutableState mutableState, int i) {
        this.$switching_field = i;
        this.$showConfetti$delegate = mutableState;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // The mapping is: 0 writes 0.5, 1 writes 0.0, 2 writes true, and 3 or any other value
        // writes false.
        switch (this.$switching_field) {
            case 0:
                this.$showConfetti$delegate.setValue(0.5);
                return Unit.INSTANCE;
            case 1:
                this.$showConfetti$delegate.setValue(0.0);
                return Unit.INSTANCE;
            case 2:
                this.$showConfetti$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.$showConfetti$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.$showConfetti$delegate.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
