/*
 * Applies one fixed edit to its single captured state, chosen by kind. The edit sets TRUE or
 * FALSE, clears to null, flips a Boolean, shifts a YearMonth by a month, steps a number by 0.5
 * within a range, or resets to 1.0. Kind 26 writes nothing and returns a computed Float instead of
 * Unit. The casts assume the held value's type matches the kind.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.iosui.Haptics;

import java.time.YearMonth;

import kotlin.Unit;
import app.functions.NoArgFunction;
import kotlin.ranges.RangesKt;

/**
 * Zero-argument callbacks that set, clear, toggle or step the value held in a single state,
 * selected by an integer kind.
 */
public final class StateToggleLambda implements NoArgFunction {
    public final int kind;
    /**
     * Its value type must suit the kind: Boolean for the flip and check kinds, YearMonth for 12
     * and 13, a Number for 20, 21 and 26. A mismatch throws ClassCastException.
     */
    public final MutableState stateHolder;

    public StateToggleLambda(MutableState stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState stateHolder = this.stateHolder;
        switch (kind) {
            case 0: {
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                stateHolder.setValue(null);
                return unit;
            }
            case 3: {
                stateHolder.setValue(null);
                return unit;
            }
            case 4: {
                stateHolder.setValue(null);
                return unit;
            }
            case 5: {
                stateHolder.setValue(null);
                return unit;
            }
            case 6: {
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            }
            case 7: {
                // Flips the Boolean; a null value throws NullPointerException when unboxed.
                stateHolder.setValue(Boolean.valueOf(!((Boolean) stateHolder.getValue())));
                return unit;
            }
            case 8: {
                stateHolder.setValue(Boolean.valueOf(!((Boolean) stateHolder.getValue())));
                return unit;
            }
            case 9: {
                stateHolder.setValue(null);
                return unit;
            }
            case 10: {
                stateHolder.setValue(null);
                return unit;
            }
            case 11: {
                stateHolder.setValue(null);
                return unit;
            }
            case 12: {
                // YearMonth arithmetic crosses year boundaries, so January steps back to December
                // of the year before.
                stateHolder.setValue(((YearMonth) stateHolder.getValue()).minusMonths(1L));
                return unit;
            }
            case 13: {
                stateHolder.setValue(((YearMonth) stateHolder.getValue()).plusMonths(1L));
                return unit;
            }
            case 14: {
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            }
            case 15: {
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            }
            case 16: {
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            }
            case 17: {
                // Writes only when the value is FALSE, so a state that is already TRUE is not
                // written again.
                if (!((Boolean) stateHolder.getValue())) {
                    stateHolder.setValue(Boolean.TRUE);
                }
                return unit;
            }
            case 18: {
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            }
            case 19: {
                if (!((Boolean) stateHolder.getValue())) {
                    stateHolder.setValue(Boolean.TRUE);
                }
                return unit;
            }
            case 20: {
                // Step down by 0.5, kept within 25..300.
                stateHolder.setValue(RangesKt.coerceIn(((Number) stateHolder.getValue()).doubleValue() - 0.5, 25.0, 300.0));
                // The tick fires even at a bound: 25.2 minus 0.5 gives 24.7, which is coerced to
                // 25.0 and still ticks.
                Haptics.INSTANCE.tick();
                return unit;
            }
            case 21: {
                // Step up by 0.5, kept within 25..300.
                stateHolder.setValue(RangesKt.coerceIn(((Number) stateHolder.getValue()).doubleValue() + 0.5, 25.0, 300.0));
                Haptics.INSTANCE.tick();
                return unit;
            }
            case 22: {
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            }
            case 23: {
                stateHolder.setValue(null);
                return unit;
            }
            case 24: {
                stateHolder.setValue(null);
                return unit;
            }
            case 25: {
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            }
            case 26: {
                // Returns the held value truncated to int and divided by 60 as a Float, so 90
                // gives 1.5f; the state is left unchanged.
                return ((Number) stateHolder.getValue()).intValue() / 60.0f;
            }
            case 27: {
                stateHolder.setValue(Boolean.TRUE);
                return unit;
            }
            case 28: {
                stateHolder.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                // Any kind above 28, or any negative kind, resets the state to 1.0.
                stateHolder.setValue(Double.valueOf(1.0));
                return unit;
            }
        }
    }
}
