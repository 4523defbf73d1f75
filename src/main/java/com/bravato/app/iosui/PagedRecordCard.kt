/*
 * Shows a list of records inside a glass-style card, showing a hint when the list is empty and
 * otherwise a scrollable list that pages in rows and ends with a load-more footer. Paging state
 * from rememberPaging controls how many rows are shown, and the footer's callback advances it.
 * Each row shows an icon, texts, a trailing value and an optional delete button. Two plain helpers
 * draw one row or call loadMore, and both return Unit typed as Any.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 一个完整的玻璃质感"记录"卡片，根据 [items] 显示：记录列表项 + 分页加载更多。
 * 配合 rememberPaging 使用。
 */
@Composable
fun PagedRecordCard(
    items: List<RecordItem>,
    modifier: Modifier = Modifier,
    emptyHint: String = "还没有记录"
) {
    GlassCard(modifier = modifier.fillMaxWidth()) {
        if (items.isEmpty()) {
            Text(
                emptyHint,
                color = IOSSecondaryLabel,
                fontSize = 13.sp,
                modifier = Modifier.padding(16.dp)
            )
        } else {
            // Paging is created from the current item count; only its visible count, canLoadMore
            // flag and loadMore are used below.
            val paging = rememberPaging(items.size)
            // 列表自带滚动
            val listState = rememberLazyListState()
            // The 400dp height cap makes the list scroll inside the card once its rows get taller
            // than that.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .heightIn(max = 400.dp)
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // take returns the whole list when visible exceeds the size, so ten items with
                // visible 20 shows all ten; ids must be unique because LazyColumn rejects repeated
                // keys.
                items(items.take(paging.visible), key = { it.id }) { item ->
                    RecordRowCard(item)
                }
                // The footer is the last lazy item, so it scrolls with the rows and appears after
                // the last visible one.
                item {
                    LoadMoreFooter(
                        canLoadMore = paging.canLoadMore,
                        index = paging.visible,
                        total = items.size,
                        onLoadMore = { paging.loadMore() }
                    )
                }
            }
        }
    }
}

@Composable
private fun RecordRowCard(item: RecordItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 图标
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(item.iconTint.copy(alpha = 0.13f)),
            contentAlignment = Alignment.Center
        ) {
            item.icon()
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1f gives this column all leftover width, keeping the trailing text and the delete
        // control at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.title,
                color = Color(0xFF101816),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Null, empty or whitespace-only subtitles add no line.
            if (!item.subtitle.isNullOrBlank()) {
                Text(
                    item.subtitle,
                    color = IOSSecondaryLabel,
                    fontSize = 12.sp
                )
            }
            // Each detail string becomes its own line; an empty list adds none.
            for (detail in item.details) {
                Text(
                    detail,
                    color = IOSSecondaryLabel,
                    fontSize = 12.sp
                )
            }
        }
        Text(
            item.trailing,
            color = item.iconTint,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(6.dp))
        
        // 数据操作按钮：删除（如果可删除）
        if (item.deletable) {
            TrashButton(onClick = item.onDelete)
        } else {
            // Without a delete button this spacer and the one before give 12dp of right padding.
            Spacer(modifier = Modifier.width(6.dp))
        }
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [RecordRowCard] with the same arguments (the Java restart lambda's target). */
@Composable
fun recordRowCardRestart(item: RecordItem, changed: Int): Any {
    // Draws the same row and returns Unit so callers get a non-null Any.
    RecordRowCard(item)
    return Unit
}

/** The card footer's "load more". */
fun invokeLoadMore(paging: PagingState): Any {
    // Does the same thing as the footer's onLoadMore lambda, then returns Unit as Any.
    paging.loadMore()
    return Unit
}
