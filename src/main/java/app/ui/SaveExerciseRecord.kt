/*
 * Builds an exercise record for a date, with burned calories computed from the exercise, the
 * duration and the current body weight, and inserts it through the DAO.
 */
package app.ui

import com.bravato.app.data.Exercise
import com.bravato.app.data.ExerciseCatalog
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.ExerciseRecordDao

suspend fun SaveExerciseRecord(
    dao: ExerciseRecordDao,
    date: String,
    ex: Exercise,
    minutes: Float,
    kgCurrent: Double,
) {
    // The Float minutes value is widened to Double for both the stored duration and the calorie
    // calculation.
    val rec = ExerciseRecord(
        createdAt = System.currentTimeMillis(),
        date = date,
        name = ex.name,
        minutes = minutes.toDouble(),
        kcalBurned = ExerciseCatalog.kcal(ex, minutes.toDouble(), kgCurrent),
    )
    dao.insert(rec)
}
