/*
 * Loads exercise records by passing the DAO's full record result to collect, with an
 * ExerciseFlowCollector built from the shared records state and 0.
 */
package app.ui

import com.bravato.app.data.AppDatabase
import com.bravato.app.iosui.ExerciseUIEntry

// ──────────────────────── 历史记录加载 ────────────────────

internal class ExerciseRecordsLoader(
    private val db: AppDatabase,
    private val recordsState: androidx.compose.runtime.MutableState<List<ExerciseUIEntry>>
){
    suspend fun load() {
        db.exerciseRecordDao().all().collect(ExerciseFlowCollector(recordsState, 0))
    }
}
