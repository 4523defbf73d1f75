/*
 * Passes a captured PagingState to one of three load-more helpers (exercise history, history or
 * the paged record card), picked by kind 0, 1 or any other value, and returns that helper's
 * result.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function0;

public final class PagingStateSupplier implements Function0 {
    public final int kind;

    public final PagingState state;

    public PagingStateSupplier(PagingState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ExerciseHistoryScreenKt.loadMoreOnClick(state);
            case 1:
                return HistoryScreenKt.loadMore(state);
            default:
                return PagedRecordCardKt.invokeLoadMore(state);
        }
    }
}
