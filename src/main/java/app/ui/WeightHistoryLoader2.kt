/*
 * Loads weight records from the DAO for the range from 365 days ago up to the caller's today value
 * and stores them in the history state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.WeightRecord
import com.bravato.app.data.WeightRecordDao
import java.time.LocalDate

private suspend inline fun WeightHistoryLoader2(
    database: AppDatabase,
    today: String,
    historyState: MutableState<List<WeightRecord>>
) {
    val dao: WeightRecordDao = database.weightRecordDao()
    // LocalDate.toString formats the start as yyyy-MM-dd; today is supplied by the caller rather
    // than computed here.
    val start = LocalDate.now().minusDays(365).toString()
    historyState.value = dao.range(start, today)
}
