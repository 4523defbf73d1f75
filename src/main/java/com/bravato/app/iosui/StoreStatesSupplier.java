/*
 * Binds a KVStore and four MutableState objects to one of two targets in
 * FoodAppKt$FoodAppContent$14$1$2$1$1, loadProfileAndRefresh or signOut, invoked with no
 * arguments. Both receive the store first and the states in constructor order.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.KVStore;

import app.functions.NoArgFunction;

public final class StoreStatesSupplier implements NoArgFunction {
    public final int variant;
    public final KVStore store;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public StoreStatesSupplier(KVStore store, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, int variant) {
        this.variant = variant;
        this.store = store;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    @Override 
    public Object invoke() {
        // Variant 0 selects loadProfileAndRefresh; any other value selects signOut, so an
        // unexpected variant runs signOut rather than raising an error.
        switch (this.variant) {
            case 0:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.loadProfileAndRefresh(this.store, this.firstState, this.secondState, this.thirdState, this.fourthState);
            default:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.signOut(this.store, this.firstState, this.secondState, this.thirdState, this.fourthState);
        }
    }
}
