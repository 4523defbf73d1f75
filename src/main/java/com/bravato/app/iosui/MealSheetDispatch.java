/*
 * Binds a list, a position in it, a callback and a state holder into a no-argument action. The
 * selector routes the action to one of three meal sheet item functions.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * No-argument lambdas acting on one item of a meal sheet list; {@code selector} picks the target.
 */
public final class MealSheetDispatch implements p2.a_2 {
    public final int selector;
    public final List list;
    /**
     * The index is fixed at construction and passed unchanged. No bounds check happens here, so it
     * must still be a valid position in the list when invoke runs.
     */
    public final int index;
    public final p2.c_2 callback;
    public final MutableState state;

    public MealSheetDispatch(final List list, final int index, final p2.c_2 callback, final MutableState state, final int selector) {
        this.selector = selector;
        this.list = list;
        this.index = index;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Selectors 0 and 1 route to the gram adjusters, and 2 or any other value removes the
        // item.
        switch (selector) {
            case 0: return MealSheetKt.decreaseItemGrams(list, index, callback, state);
            case 1: return MealSheetKt.increaseItemGrams(list, index, callback, state);
            default: return MealSheetKt.removeItemAt(list, index, callback, state);
        }
    }
}
