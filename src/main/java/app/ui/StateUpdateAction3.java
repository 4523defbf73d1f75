/*
 * A click action over one MutableState that either removes a list entry by position or stores an
 * integer. The choice depends on which constructor was used: (int, state) sets kind 1 and (state,
 * int) sets kind 0.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import app.functions.NoArgFunction;

import java.util.ArrayList;
import java.util.List;

public final class StateUpdateAction3 implements NoArgFunction {
    public final MutableState listState;

    public final int kind;
    public final int index;

    /**
     * Kind 1: invoke stores the index itself, boxed as an Integer, as the state value.
     */
    public StateUpdateAction3(int i, MutableState mutableState) {
        this.kind = 1;
        this.index = i;
        this.listState = mutableState;
    }

    /**
     * Kind 0: invoke removes the entry at this position from the list held in the state.
     */
    public StateUpdateAction3(MutableState mutableState, int i) {
        this.kind = 0;
        this.listState = mutableState;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        MutableState mutableState = this.listState;
        int i = this.index;
        switch (this.kind) {
            case 0:
                // Copies the list without the entry at the held index.
                Iterable<String> iterable = (List) mutableState.getValue();
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                // For example, the list [a, b, c] with index 1 copies a and c. An index outside 0
                // to size - 1 copies every entry, and equal strings at other positions are kept.
                for (String str : iterable) {
                    int i3 = i2 + 1;
                    // The counter goes negative only after more than Integer.MAX_VALUE entries,
                    // and throwIndexOverflow reports that case.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (i2 != i) {
                        arrayList.add(str);
                    }
                    i2 = i3;
                }
                // A new list is stored rather than the old one being changed, so the state
                // receives a different object.
                mutableState.setValue(arrayList);
                return unitValue;
            default:
                mutableState.setValue(Integer.valueOf(i));
                return unitValue;
        }
    }
}
