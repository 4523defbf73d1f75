/*
 * Fetches weight records for a date range on Dispatchers.IO, then publishes them to the given
 * state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.WeightRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在 IO 线程加载日期范围内的体重记录并写入状态
suspend fun LoadMealsIntoState(database: AppDatabase, timestampDay: String, tomorrowDate: String, meals: MutableState<List<WeightRecord>>) {
    val list = withContext(Dispatchers.IO) { LoadWeightRangeTask(database, timestampDay, tomorrowDate) }
    // Assigned after withContext returns, back on the caller's context.
    meals.value = list
}
