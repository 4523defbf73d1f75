/*
 * Captures the arguments of one of four screen sections so each can be re-run later with a
 * Composer and an Integer. Variants 0 and 1 go to home-screen functions, and 2 and 3 go to
 * me-screen functions. invoke casts the shared fields store, value and action2 back to the types
 * the chosen variant stored, and passes action and index unchanged in every case.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.UserProfile;

import java.util.List;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

public final class ScreenComposer implements TwoArgFunction {
    public final int variant;
    public final NoArgFunction action;
    public final Object action2;
    public final int index;
    public final Object store;
    public final Object value;

    /**
     * Variant 0: store holds the List, value holds the String, and action2 holds the
     * OneArgFunction.
     */
    public ScreenComposer(List list, String str, OneArgFunction oneArgFunction, NoArgFunction noArgFunction, int i) {
        this.variant = 0;
        this.store = list;
        this.value = str;
        this.action2 = oneArgFunction;
        this.action = noArgFunction;
        this.index = i;
    }

    /**
     * The caller supplies the variant, and only 1 or 2 fit this constructor. invoke casts value to
     * Double for 1 and to UserProfile for 2, so obj must have the matching type.
     */
    public ScreenComposer(KVStore kVStore, Object obj, NoArgFunction noArgFunction, NoArgFunction noArgFunction2, int i, int i2) {
        this.variant = i2;
        this.store = kVStore;
        this.value = obj;
        this.action = noArgFunction;
        this.action2 = noArgFunction2;
        this.index = i;
    }

    /**
     * Variant 3 puts the first string in value and the second in store. invoke passes value first,
     * so the caller's order is kept.
     */
    public ScreenComposer(String str, String str2, String str3, NoArgFunction noArgFunction, int i) {
        this.variant = 3;
        this.value = str;
        this.store = str2;
        this.action2 = str3;
        this.action = noArgFunction;
        this.index = i;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return HomeScreenKt.N((List) this.store, (String) this.value, (OneArgFunction) this.action2, this.action, this.index, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return HomeScreenKt.d((KVStore) this.store, (Double) this.value, this.action, (NoArgFunction) this.action2, this.index, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return MeScreenKt.L((KVStore) this.store, (UserProfile) this.value, this.action, (NoArgFunction) this.action2, this.index, composer3, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                return MeScreenKt.D((String) this.value, (String) this.store, (String) this.action2, this.action, this.index, composer4, intValue4);
        }
    }
}
