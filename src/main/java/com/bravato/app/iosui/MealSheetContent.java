package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.UserProfile;

import java.util.List;

/**
 * Composable lambdas that re-render a meal sheet with all its captured arguments; {@code selector} picks the target.
 */
public final class MealSheetContent implements p2.e {
    public final int selector;
    public final KVStore store;
    public final UserProfile profile;
    public final p2.a_2 titleBlock;
    public final p2.a_2 actionBlock;
    public final p2.c_2 onSelect;
    public final List items;
    public final p2.c_2 onRemove;
    public final String query;
    public final p2.c_2 onQuery;
    public final List entries;
    public final p2.e trailingContent;
    public final p2.a_2 leadingBlock;
    public final p2.a_2 trailingBlock;
    public final String label;
    public final p2.a_2 footerBlock;
    public final KVStore cache;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Sixteen captured values, three captured change ints and the selector arrive in exactly the
     * order both targets expect. Reordering here without reordering the calls below silently swaps
     * same-typed arguments, such as the two KVStores or the several p2.a_2 blocks.
     */
    public MealSheetContent(final KVStore store, final UserProfile profile, final p2.a_2 titleBlock,
                            final p2.a_2 actionBlock, final p2.c_2 onSelect, final List items,
                            final p2.c_2 onRemove, final String query, final p2.c_2 onQuery,
                            final List entries, final p2.e trailingContent,
                            final p2.a_2 leadingBlock, final p2.a_2 trailingBlock,
                            final String label, final p2.a_2 footerBlock, final KVStore cache,
                            final int changed1, final int changed2, final int changed3, final int selector) {
        this.selector = selector;
        this.store = store;
        this.profile = profile;
        this.titleBlock = titleBlock;
        this.actionBlock = actionBlock;
        this.onSelect = onSelect;
        this.items = items;
        this.onRemove = onRemove;
        this.query = query;
        this.onQuery = onQuery;
        this.entries = entries;
        this.trailingContent = trailingContent;
        this.leadingBlock = leadingBlock;
        this.trailingBlock = trailingBlock;
        this.label = label;
        this.footerBlock = footerBlock;
        this.cache = cache;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public Object invoke(final Object composer, final Object changed) {
        // Both cases forward identical arguments, and only the target differs. Selector 0 picks
        // renderMealSheetWithStore, and any other value renderMealSheet.
        switch (selector) {
            case 0: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                // changed1 to changed3 are the values captured at construction and pass through
                // unchanged. chg is the value supplied on this call. A null changed value throws
                // NullPointerException on unboxing.
                return MealSheetKt.renderMealSheetWithStore(
                        store, profile, titleBlock, actionBlock, onSelect, items,
                        onRemove, query, onQuery, entries, trailingContent, leadingBlock,
                        trailingBlock, label, footerBlock, cache,
                        changed1, changed2, changed3, cmp, chg);
            }
            default: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                return MealSheetKt.renderMealSheet(
                        store, profile, titleBlock, actionBlock, onSelect, items,
                        onRemove, query, onQuery, entries, trailingContent, leadingBlock,
                        trailingBlock, label, footerBlock, cache,
                        changed1, changed2, changed3, cmp, chg);
            }
        }
    }
}
