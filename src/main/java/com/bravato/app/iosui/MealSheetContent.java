package com.bravato.app.iosui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.bravato.app.data.KVStore;
import com.bravato.app.data.UserProfile;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Composable lambdas that re-render a meal sheet with all its captured arguments; {@code selector} picks the target.
 */
public final class MealSheetContent implements Function2 {
    public final int selector;
    public final KVStore store;
    public final UserProfile profile;
    public final Function0 titleBlock;
    public final Function0 actionBlock;
    public final Function1 onSelect;
    public final List items;
    public final Function1 onRemove;
    public final String query;
    public final Function1 onQuery;
    public final List entries;
    public final Function2 trailingContent;
    public final Function0 leadingBlock;
    public final Function0 trailingBlock;
    public final String label;
    public final Function0 footerBlock;
    public final KVStore cache;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Sixteen captured values, three captured change ints and the selector arrive in exactly the
     * order both targets expect. Reordering here without reordering the calls below silently swaps
     * same-typed arguments, such as the two KVStores or the several Function0 blocks.
     */
    public MealSheetContent(final KVStore store, final UserProfile profile, final Function0 titleBlock,
                            final Function0 actionBlock, final Function1 onSelect, final List items,
                            final Function1 onRemove, final String query, final Function1 onQuery,
                            final List entries, final Function2 trailingContent,
                            final Function0 leadingBlock, final Function0 trailingBlock,
                            final String label, final Function0 footerBlock, final KVStore cache,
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
        // Both cases forward identical arguments and restart MealSheet.
        switch (selector) {
            case 0: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                // changed1 and changed2 are MealSheet's changed flags (bit 0 forces the restarted
                // call to run) and changed3 its defaults mask. A null changed value throws
                // NullPointerException on unboxing.
                MealSheetKt.MealSheet(
                        store, profile, titleBlock, actionBlock, onSelect, items,
                        onRemove, query, onQuery, entries, trailingContent, leadingBlock,
                        trailingBlock, label, footerBlock, cache,
                        cmp, RecomposeScopeImplKt.updateChangedFlags(changed1 | 1),
                        RecomposeScopeImplKt.updateChangedFlags(changed2), changed3);
                return Unit.INSTANCE;
            }
            default: {
                final Composer cmp = (Composer) composer;
                final int chg = (Integer) changed;
                MealSheetKt.MealSheet(
                        store, profile, titleBlock, actionBlock, onSelect, items,
                        onRemove, query, onQuery, entries, trailingContent, leadingBlock,
                        trailingBlock, label, footerBlock, cache,
                        cmp, RecomposeScopeImplKt.updateChangedFlags(changed1 | 1),
                        RecomposeScopeImplKt.updateChangedFlags(changed2), changed3);
                return Unit.INSTANCE;
            }
        }
    }
}
