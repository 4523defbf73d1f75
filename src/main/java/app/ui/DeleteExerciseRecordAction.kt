/*
 * Deletes an exercise record by first reporting its createdAt to SyncManager, then removing the
 * row by id through the DAO.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.ExerciseRecordDao
import com.bravato.app.data.remote.SyncManager

internal class DeleteExerciseRecordAction(
    private val context: Context,
    private val record: ExerciseRecord,
    private val dao: ExerciseRecordDao,
) {
    suspend fun run() {
        SyncManager.noteExerciseDeleted(context, record.createdAt)
        // If the sync call throws, this line is not reached and the row stays.
        dao.delete(record.id)
    }
}
