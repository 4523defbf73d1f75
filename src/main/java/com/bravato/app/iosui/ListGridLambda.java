/*
 * Holds a list so a lazy grid builder can add its items when called with a LazyGridScope. Kind 0
 * calls addExerciseItems and any other value calls addFoodItems.
 */
package com.bravato.app.iosui;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import java.util.List;

import app.functions.OneArgFunction;

/** Adds list items to a lazy grid; {@code kind} selects the HomeV2 builder. */
public final class ListGridLambda implements OneArgFunction {
    public final int kind;
    public final List items;

    /**
     * The list reference is stored as passed, without copying.
     */
    public ListGridLambda(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return HomeV2Kt.addExerciseItems(
                        items,
                        (LazyGridScope) p0
                );
            default:
                return HomeV2Kt.addFoodItems(
                        items,
                        (LazyGridScope) p0
                );
        }
    }
}
