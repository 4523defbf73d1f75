/*
 * Adapts one of three static callbacks to the single-argument function interface. The variant
 * fixed at construction picks the target, and the captured store and state are passed along with
 * the runtime argument.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.remote.Account;
import com.bravato.app.data.KVStore;

import app.functions.OneArgFunction;

import java.util.List;

public final class AccountListHandler implements OneArgFunction {
    public final int variant;
    public final KVStore store;
    public final MutableState state;

    public AccountListHandler(KVStore store, MutableState state, int variant) {
        this.variant = variant;
        this.store = store;
        this.state = state;
    }

    @Override 
    public Object invoke(Object obj) {
        // Any variant other than 0 or 1 falls to saveItemsToStore, so an out-of-range value is not
        // rejected.
        switch (this.variant) {
            case 0:
                // The argument is cast without a check, so a value that is not an Account throws
                // ClassCastException here.
                return FoodAppKt$FoodAppContent$7$1.selectAccount(this.store, this.state, (Account) obj);
            case 1:
                return HomeScreenKt.replaceTodayItems(this.store, this.state, (List) obj);
            default:
                return HomeScreenKt.saveItemsToStore(this.store, this.state, (List) obj);
        }
    }
}
