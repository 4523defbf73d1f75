/*
 * Asks the DAO for records from six days ago through today, as ISO date strings, and puts the list
 * into the history state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.WeightRecord
import java.time.LocalDate

class WeightHistoryLoader(
 private val context: Context,
 private val historyState: MutableState<List<WeightRecord>>
) {
 suspend fun load() {
  val dao = AppDatabase.get(context).weightRecordDao()
  historyState.value = dao.range(LocalDate.now().minusDays(6).toString(), LocalDate.now().toString())
 }
}
