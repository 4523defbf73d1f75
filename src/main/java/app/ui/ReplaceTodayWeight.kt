/*
 * Overwrites today's weight entry, using today's ISO date string as the key, with the input's
 * whole-kilogram value stamped with the current time.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.WeightRecord
import java.time.LocalDate

class ReplaceTodayWeight(
 private val context: Context,
 private val weightInput: MutableIntState
) {
 suspend fun run() {
  val dao = AppDatabase.get(context).weightRecordDao()
  // Deleting before inserting keeps the new row from being removed along with the old ones.
  dao.deleteByDate(LocalDate.now().toString())
  AppDatabase.get(context).weightRecordDao().insert(
   WeightRecord(
    createdAt = System.currentTimeMillis(),
    date = LocalDate.now().toString(),
    kg = weightInput.intValue.toDouble()
   )
  )
 }
}
