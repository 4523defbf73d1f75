package app.ui

import com.bravato.app.data.AppDatabase

// ──────────────────────── 历史记录加载 ────────────────────

private class ExerciseRecordsLoader(
    private val db: AppDatabase,
    private val recordsState: androidx.compose.runtime.MutableState<List<ExerciseRecord>>
){
    /**
     * Suspends while the flow is collected. Each emission is passed to RecordsStateUpdater.
     */
    private suspend fun load() {
        db.exerciseRecordDao().all().collect(RecordsStateUpdater(recordsState, 0))
    }
}
