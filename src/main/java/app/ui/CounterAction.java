/*
 * Applies one of nine edits, chosen by kind, to a shared integer state: set to 1 or 2, cycle,
 * decrement with a floor, increment with or without a cap, or reset to 0. The capped edits and the
 * reset also play a haptic tick.
 */
package app.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;

import com.bravato.app.iosui.Haptics;

public final class CounterAction implements kotlin.jvm.functions.Function0 {

    public final MutableIntState $clearError;

    @Override
    public final Object invoke() {
        MutableIntState mutableIntState;
        switch (this.kind) {
            case 0:
                mutableIntState = this.$clearError;
                mutableIntState.setIntValue(1);
                return Unit.INSTANCE;
            case 1:
                mutableIntState = this.$clearError;
                mutableIntState.setIntValue(2);
                return Unit.INSTANCE;
            case 2:
                mutableIntState = this.$clearError;
                int value = mutableIntState.getIntValue();
                // Cycles 0→1→2→0. Java's remainder keeps the sign, so -2 gives -1, and the 0..2
                // range holds only if the value starts inside it.
                mutableIntState.setIntValue((value + 1) % 3);
                return Unit.INSTANCE;
            case 3:
                mutableIntState = this.$clearError;
                int value2 = mutableIntState.getIntValue();
                // Floors at zero: 3 becomes 2, and 0 stays 0.
                mutableIntState.setIntValue(Math.max(value2 - 1, 0));
                return Unit.INSTANCE;
            case 4:
                mutableIntState = this.$clearError;
                int value3 = mutableIntState.getIntValue();
                mutableIntState.setIntValue(Math.max(value3 - 1, 0));
                return Unit.INSTANCE;
            case 5:
                mutableIntState = this.$clearError;
                mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                return Unit.INSTANCE;
            case 6:
                mutableIntState = this.$clearError;
                // Steps down toward a floor of -3. At -3 nothing changes and no tick plays; at -2
                // the value becomes -3 with a tick.
                if (mutableIntState.getIntValue() > -3) {
                    mutableIntState.setIntValue(mutableIntState.getIntValue() - 1);
                    Haptics.INSTANCE.tick();
                }
                return Unit.INSTANCE;
            case 7:
                mutableIntState = this.$clearError;
                // Mirrors kind 6 with a ceiling of 6, and the tick plays only when the value
                // actually moves.
                if (mutableIntState.getIntValue() < 6) {
                    mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                    Haptics.INSTANCE.tick();
                }
                return Unit.INSTANCE;
            default:
                // Any kind not matched above resets to 0 and ticks, even when the value is already
                // 0.
                this.$clearError.setIntValue(0);
                Haptics.INSTANCE.tick();
                return Unit.INSTANCE;
        }
    }

    public final int kind;

    public CounterAction(int kind, MutableIntState clearError) {
        this.kind = kind;
        this.$clearError = clearError;
    }
}
