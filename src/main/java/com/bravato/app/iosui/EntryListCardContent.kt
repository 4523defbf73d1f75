/*
 * Builds a card of three entry rows separated by dividers. The first two rows forward taps to the
 * caller's navigation callbacks. The third starts a sync of the given store and shows its progress
 * as the row's subtitle, held in remembered state so it survives recomposition.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.bravato.app.data.KVStore
import com.bravato.app.store.SyncManager
import com.bravato.app.store.formatTime
import com.bravato.app.store.nowMillis
import kotlinx.coroutines.launch

@Composable
private fun EntryListCard(onOpenReport: () -> Unit, onOpenHistory: () -> Unit, store: KVStore) {
    Column {
        EntryRow(
            "chart.bar.fill",
            "饮食分析",
            "食物结构与热量摄入分析",
            true,
            { onOpenReport() },
        )
        EntryDivider()
        EntryRow("figure.run", "运动记录", "训练历史与消耗", true, { onOpenHistory() })
        EntryDivider()
        var syncNote by remember { mutableStateOf("数据已实时同步") }
        // The scope is cancelled when the card leaves composition, which also cancels any sync
        // still running.
        val scope = rememberCoroutineScope()
        EntryRow(
            "icloud.and.arrow.up",
            "数据同步",
            syncNote,
            true,
        ) {
            // Set before launching, so the in-progress text shows at once.
            syncNote = "同步中…"
            scope.launch {
                // The completion note with the time is written only after syncNow returns.
                SyncManager.syncNow(store)
                // HH:mm in the device's time zone, so 09:05 local shows as 09:05.
                syncNote = "已同步 " + formatTime(nowMillis())
            }
        }
    }
}
