/*
 * Receives one runtime event value and hands it, with two captured MutableState objects and an
 * extra captured value, to one of six targets. The extra slot is untyped. The constructor taking
 * three states fills it with a MutableState, while the KVStore constructor stores the store there
 * and fixes variant 5.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import com.bravato.app.data.remote.Account;
import com.bravato.app.data.KVStore;
import com.bravato.app.data.UserProfile;

import app.form.FoodItem;
import app.functions.OneArgFunction;

public final class StateEventHandler implements OneArgFunction {
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Object extra;

    public StateEventHandler(KVStore store, MutableState firstState, MutableState secondState) {
        this.variant = 5;
        this.extra = store;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * Suited to variants 0 to 4, whose targets cast extra to MutableState; any other variant
     * reaches completeLogin, which casts extra to KVStore.
     */
    public StateEventHandler(int variant, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.extra = thirdState;
    }

    @Override 
    public Object invoke(Object obj) {
        // The expected type of the event argument depends on the variant: UserProfile for 0,
        // String for 1 and 4, FoodItem for 2 and 3, and Account otherwise.
        switch (this.variant) {
            case 0:
                return FoodAppKt.onProfileSaved(this.firstState, this.secondState, (MutableState) this.extra, (UserProfile) obj);
            case 1:
                return HomeScreenKt.homeScreenOnCode(this.firstState, this.secondState, (MutableState) this.extra, (String) obj);
            case 2:
                return HomeScreenKt.runPlannedItemAction(this.firstState, this.secondState, (MutableState) this.extra, (FoodItem) obj);
            case 3:
                return MealSheetKt.onItemPicked(this.firstState, this.secondState, (MutableState) this.extra, (FoodItem) obj);
            case 4:
                return MealSheetKt.onBarcodeScanned(this.firstState, this.secondState, (MutableState) this.extra, (String) obj);
            default:
                // Here the store comes first and the states after it, unlike the other targets,
                // where the states lead.
                return FoodAppKt$FoodAppContent$14$1$2$1$1.completeLogin((KVStore) this.extra, this.firstState, this.secondState, (Account) obj);
        }
    }
}
