/*
 * Binds a KVStore and two MutableState objects to one of three static targets so they run from a
 * no-argument callback. All three targets take the store first, then the states in field order.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.KVStore;

import app.functions.NoArgFunction;

public final class StoreStateSupplier implements NoArgFunction {
    public final int variant;
    public final KVStore store;
    public final MutableState firstState;
    public final MutableState secondState;

    public StoreStateSupplier(KVStore store, MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.store = store;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override 
    public Object invoke() {
        // 0 and 1 both call into FoodAppKt$FoodAppContent$14$1$1$1$1; any other value goes to
        // clearUserData in FoodAppKt$FoodAppContent$14$1$2$1$1.
        switch (this.variant) {
            case 0:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.loadProfileAndReload(this.store, this.firstState, this.secondState);
            case 1:
                return FoodAppKt$FoodAppContent$14$1$1$1$1.reloadProfileAndBump(this.store, this.firstState, this.secondState);
            default:
                return FoodAppKt$FoodAppContent$14$1$2$1$1.clearUserData(this.store, this.firstState, this.secondState);
        }
    }
}
