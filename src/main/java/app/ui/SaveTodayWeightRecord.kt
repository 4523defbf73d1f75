/*
 * Replaces today's weight entry. It deletes any record stored under today's ISO date and then
 * inserts one with the profile's current weightKg and the current time, so repeated saves on one
 * day leave only the latest value from this path.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.UserProfile
import com.bravato.app.data.WeightRecord
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class SaveTodayWeightRecord(
    private val context: Context,
    private val profile: UserProfile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = AppDatabase.get(context).weightRecordDao()
        val today = LocalDate.now().toString()
        dao.deleteByDate(today)
        dao.insert(
            WeightRecord(
                createdAt = System.currentTimeMillis(),
                date = LocalDate.now().toString(),
                kg = profile.weightKg,
            ),
        )
    }
}
