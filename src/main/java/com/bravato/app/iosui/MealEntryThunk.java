/*
 * Binds a store and one meal log entry into a no-argument action. The action hands both to one of
 * two delete functions chosen by the selector.
 */
package com.bravato.app.iosui;

import com.bravato.app.data.KVStore;
import com.bravato.app.store.MealLogStore;

/**
 * No-argument lambdas acting on one meal log entry; {@code selector} picks the target.
 */
public final class MealEntryThunk implements p2.a_2 {
    public final int selector;
    public final KVStore store;
    public final MealLogStore.Entry entry;

    public MealEntryThunk(final KVStore store, final MealLogStore.Entry entry, final int selector) {
        this.selector = selector;
        this.store = store;
        this.entry = entry;
    }

    @Override
    public Object invoke() {
        // Selector 0 calls the history screen target, and any other value falls through to the
        // home screen one.
        switch (selector) {
            case 0:
                return HistoryScreenKt$HistoryScreen$1$1$5$1.deleteEntry(store, entry);
            default:
                return HomeScreenKt.deleteMealLogEntry(store, entry);
        }
    }
}
