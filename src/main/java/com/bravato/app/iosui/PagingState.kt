/*
 * Tracks how many of total items to show, growing by pageSize and clamped whenever total changes.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.mutableIntStateOf

/**
 * 分页状态：记录当前可见条数与总数；
 * [bind] 在数据变化时校正为合法范围，[loadMore] 增加一页。
 */
class PagingState(private val pageSize: Int = PAGE_SIZE) {
    private var total = 0
    private val visibleState = mutableIntStateOf(pageSize)

    /** 当前应展示的条目数 */
    var visible: Int
        get() = visibleState.intValue
        private set(value) { visibleState.intValue = value }

    /** 数据变更时调用，把 visible 收敛到 [pageSize, total] */
    fun bind(newTotal: Int) {
        total = newTotal
        // With pageSize 5, visible 10 and a new total 3, visible becomes 3; a total rising from 3
        // to 12 lifts visible 3 to 5.
        if (visible > total) visible = minOf(pageSize, total)
        if (visible < pageSize) visible = minOf(pageSize, total)
        if (total == 0) visible = 0
    }

    val canLoadMore: Boolean get() = visible < total

    fun loadMore() {
        // Clamped so the last page can be partial, e.g. visible 10 and total 12 gives 12.
        visible = minOf(visible + pageSize, total)
    }
}
