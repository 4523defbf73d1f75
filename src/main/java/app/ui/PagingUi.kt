/*
 * Compose helpers for a list that grows page by page. rememberPaging keeps one StepCounter per
 * composition and restarts a StepClampJob on it whenever limit changes. AutoLoadOnScroll
 * increments that same counter when the scroll reaches its end, and LoadMoreFooter offers a tap
 * that calls onLoadMore or else shows the total count.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 用户停留的滚动位置变化时自动加载下一页。 */
@Composable
fun AutoLoadOnScroll(scrollState: ScrollState, total: Int, paging: StepCounter) {
    // Keyed on scrollState and paging, so a new state or counter cancels the old collector and
    // starts a fresh one.
    LaunchedEffect(scrollState, paging) {
        // snapshotFlow emits only when this boolean changes, so each arrival at the bottom
        // increments once; if the content fits (maxValue 0), the first emission is already true.
        snapshotFlow { scrollState.value >= scrollState.maxValue }
            .collect { atEnd -> if (atEnd) paging.increment() }
    }
}

/**
 * 列表末尾的加载条：可加载时提示点击加载更多，否则显示总条数；[count] 为 0 时不显示。
 */
@Composable
fun LoadMoreFooter(
    hasMore: Boolean,
    shown: Int,
    count: Int,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early composes nothing, so an empty list has no footer at all.
    if (count == 0) return
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = hasMore) { onLoadMore.invoke() }
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = if (hasMore) "点击加载更多" else "已经到底啦 · 共 $count 条",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.outline,
        )
    }
}

/** 记住一份分页计数，并在 [limit] 变化时更新。 */
@Composable
fun rememberPaging(limit: Int): StepCounter {
    val paging = remember { StepCounter() }
    // The constant key never changes, so only a new limit cancels the running job and starts
    // another.
    LaunchedEffect(limit, 5) { StepClampJob(paging, limit)() }
    return paging
}
