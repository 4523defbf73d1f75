package com.bravato.app.iosui;

public final class PagingStateSupplier implements p2.a_2 {
    public final int kind;

    public final PagingState state;

    public PagingStateSupplier(PagingState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Each branch passes the same paging state to a load-more handler. Kind 2 and above use
        // the paged record card's handler.
        switch (this.kind) {
            case 0:
                return ExerciseHistoryScreenKt$ExerciseHistoryEntries$1.loadMoreOnClick(state);
            case 1:
                return HistoryScreenKt$HistoryScreen$1.loadMore(state);
            default:
                return PagedRecordCardKt$PagedRecordCard$1$1$1$3.invokeLoadMore(state);
        }
    }
}
