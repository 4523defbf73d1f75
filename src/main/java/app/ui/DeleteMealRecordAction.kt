/*
 * Deletes one meal record in two steps. SyncManager is told of the deletion by the record's
 * createdAt, and then the DAO removes the row by its id.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.MealRecord
import com.bravato.app.data.MealRecordDao
import com.bravato.app.data.remote.SyncManager

class DeleteMealRecordAction(
    private val context: Context,
    private val record: MealRecord,
    private val dao: MealRecordDao,
) {
    suspend operator fun invoke() {
        SyncManager.noteMealDeleted(context, record.createdAt)
        dao.delete(record.id)
    }
}
