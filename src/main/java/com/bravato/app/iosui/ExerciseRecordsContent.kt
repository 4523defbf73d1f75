/*
 * Fills the records section of a lazy list: a prompt to pick an exercise below, or a
 * PagedRecordCard of exItems.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.bravato.app.store.ExerciseStore

internal class ExerciseRecordsContent(
    private val records: List<ExerciseStore.Entry>,
    private val exItems: List<RecordItem>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only records decides the branch; exItems is not checked.
        if (records.isEmpty()) {
            Text("还没有运动记录，从下面选一个开始", color = iOSSecondaryLabel, fontSize = 14.sp)
        } else {
            PagedRecordCard(exItems)
        }
    }
}
