/*
 * Saves today's weight after a haptic tap, replacing any entry already stored for the same date.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.WeightRecord
import com.bravato.app.iosui.Haptics
import java.time.LocalDate

suspend fun SaveWeightRecord(ctx: Context, kg: Double) {
    val dao = AppDatabase.get(ctx).weightRecordDao()
    Haptics.tap()
    val today = LocalDate.now().toString()
    // Deleting today's row first makes a repeat save on one day replace the earlier weight instead
    // of adding a second row.
    dao.deleteByDate(today)
    dao.insert(WeightRecord(createdAt = System.currentTimeMillis(), date = LocalDate.now().toString(), kg = kg))
}
