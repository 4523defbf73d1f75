/*
 * Binds a KVStore and one MutableState to either logOut or FoodAppKt$FoodAppContent$9$1.run, for
 * later invocation with no arguments.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.KVStore;

import app.functions.NoArgFunction;

public final class StoreStateThunk implements NoArgFunction {
    public final int variant;
    public final KVStore store;
    public final MutableState state;

    public StoreStateThunk(KVStore store, MutableState state, int variant) {
        this.variant = variant;
        this.store = store;
        this.state = state;
    }

    @Override 
    public Object invoke() {
        // Only 0 selects logOut; every other value, including negatives, runs the second target
        // with the same store and state.
        switch (this.variant) {
            case 0:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.logOut(this.store, this.state);
            default:
                return FoodAppKt$FoodAppContent$9$1.run(this.store, this.state);
        }
    }
}
