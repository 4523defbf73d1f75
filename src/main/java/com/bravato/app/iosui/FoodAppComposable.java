/*
 * Re-enters one of eight FoodAppKt composable functions, using the store and changed value
 * captured at construction plus the Composer and Integer supplied at call time. All eight targets
 * share the same four-parameter shape, so the variant alone selects the function.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import com.bravato.app.data.KVStore;

import app.functions.TwoArgFunction;

public final class FoodAppComposable implements TwoArgFunction {
    public final int variant;
    public final KVStore store;
    /**
     * Captured once and passed unchanged to every target, whatever Integer is later given to
     * invoke.
     */
    public final int changed;

    public FoodAppComposable(KVStore store, int changed, int variant) {
        this.variant = variant;
        this.store = store;
        this.changed = changed;
    }

    @Override 
    public Object invoke(Object composer, Object force) {
        // Variant numbers do not follow the ordinal suffixes in the names: 2 goes to Seventh, 3 to
        // Fifth, 4 to Sixth and 5 to Second. Values of 7 and above, and negatives, reach
        // rerunFoodAppContentFourth.
        switch (this.variant) {
            case 0:
                return FoodAppKt.recomposeFoodApp(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
            case 1:
                return FoodAppKt.rerunFoodAppContent(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
            case 2:
                return FoodAppKt.rerunFoodAppContentSeventh(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
            case 3:
                return FoodAppKt.rerunFoodAppContentFifth(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
            case 4:
                return FoodAppKt.rerunFoodAppContentSixth(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
            case 5:
                return FoodAppKt.rerunFoodAppContentSecond(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
            case 6:
                return FoodAppKt.rerunFoodAppContentThird(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
            default:
                return FoodAppKt.rerunFoodAppContentFourth(this.store, this.changed, (Composer) composer, ((Integer) force).intValue());
        }
    }
}
