/*
 * Binds a stored object to a two-argument handler. Kind 0 treats it as a MutableFloatState and
 * forwards a pointer change with a Float, and every other kind treats it as a KVStore and forwards
 * a name with a Double.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import com.bravato.app.data.KVStore;

public final class GestureStateHandler implements p2.e {
    public final Object store;
    public final int kind;

    public GestureStateHandler(Object store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        switch (this.kind) {
            case 0:
                PointerInputChange change = (PointerInputChange) value1;
                return HomeV2Kt$TriStateHeroCard$1$1$2$1.onDrag((MutableFloatState) this.store, change, ((Float) value2).floatValue());
            default:
                String name = (String) value1;
                // The Double is unboxed before the call, so a null second argument fails here.
                return HomeScreenKt.saveNamedWeight((KVStore) this.store, name, ((Double) value2).doubleValue());
        }
    }
}
