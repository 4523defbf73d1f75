/*
 * Composables that page a list through a shared PagingState. AutoLoadOnScroll watches the page
 * scroll and calls loadMore near the bottom. LoadMoreFooter offers a tap to load more, or shows an
 * end message. rememberPaging keeps one PagingState across recompositions and rebinds it to the
 * current total.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 单页加载条数 */
const val PAGE_SIZE = 5

/**
 * 触底自动加载：监听整页滚动（[scrollState]），当接近 maxValue 且可加载更多时回调 [PagingState.loadMore]。
 * @param index 未在函数内使用。
 */
@Composable
fun AutoLoadOnScroll(scrollState: ScrollState, index: Int, paging: PagingState) {
    // The collector restarts only when the scroll state or paging instance changes; it emits each
    // time position or max changes.
    LaunchedEffect(scrollState, paging) {
        snapshotFlow { scrollState.value to scrollState.maxValue }
            .collect { (value, max) ->
                if (max <= 0) return@collect
                // Loads within 120 px of the end, e.g. max 1000 loads at value 880; value > 0
                // stops a short page (max under 120) loading while unscrolled.
                val threshold = max - 120
                if (value >= threshold && value > 0 && paging.canLoadMore) {
                    paging.loadMore()
                }
            }
    }
}

/** 底部「点击加载更多」+ 结束提示 */
@Composable
fun LoadMoreFooter(
    canLoadMore: Boolean,
    index: Int,
    total: Int,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Draws nothing for an empty list.
    if (total == 0) return
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = canLoadMore, onClick = onLoadMore)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (canLoadMore) "点击加载更多" else "已经到底啦 · 共 $total 条",
            color = IOSSecondaryLabel,
            fontSize = 12.sp
        )
    }
}

/** 便捷构造 */
@Composable
fun rememberPaging(total: Int, pageSize: Int = PAGE_SIZE): PagingState {
    // remember has no keys, so the state keeps the pageSize of its first composition; a later
    // pageSize only re-runs bind.
    val state = remember { PagingState(pageSize) }
    LaunchedEffect(total, pageSize) { state.bind(total) }
    return state
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [AutoLoadOnScroll] with the same arguments (the Java restart lambda's target). */
@Composable
fun loadPage(scrollState: ScrollState, index: Int, paging: PagingState, changed: Int): Any {
    // changed is ignored and Unit is returned as Any.
    AutoLoadOnScroll(scrollState, index, paging)
    return Unit
}
