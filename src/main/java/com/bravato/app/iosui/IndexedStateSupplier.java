/*
 * Binds an int index and a MutableState so that a no-argument call can pass both to one of five
 * static handlers, chosen by variant.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

public final class IndexedStateSupplier implements NoArgFunction {
    public final int variant;
    public final int index;
    public final MutableState state;

    public IndexedStateSupplier(int index, MutableState state, int variant) {
        this.variant = variant;
        this.index = index;
        this.state = state;
    }

    /**
     * This overload always yields variant 0, the removeImageAt target. It takes the state before
     * the index, the reverse of the three-argument constructor.
     */
    public IndexedStateSupplier(MutableState state, int index) {
        this.variant = 0;
        this.state = state;
        this.index = index;
    }

    @Override 
    public Object invoke() {
        // Every variant passes the index before the state. Values other than 0 to 3 reach
        // MealSheetKt.selectItemIndex.
        switch (variant) {
            case 0:
                return FeedbackScreenKt$FeedbackScreen$2.removeImageAt(this.index, state);
            case 1:
                return FoodAppKt$FoodAppContent$14$1$1$5.selectTab(this.index, state);
            case 2:
                return MeScreenKt$ProfileEditPage$1$1$2$2$1.onActivitySelected(this.index, state);
            case 3:
                return HomeV2Kt.selectHeroMode(this.index, state);
            default:
                return MealSheetKt.selectItemIndex(this.index, state);
        }
    }
}
