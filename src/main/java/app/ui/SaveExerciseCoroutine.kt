/*
 * Inserts one exercise record through the DAO. saveExerciseRecord reorders its arguments into the
 * holder class and runs save in the caller's coroutine.
 */
package app.ui

private class SaveExerciseCoroutine(
        private val exerciseName: String,
        private val caloriesBurnedCll: Double,
        private val durationMinCll: Double,
        private val date: String,
        private val exerciseDao: com.bravato.app.data.ExerciseRecordDao,
    ) {
        suspend fun save() {
            // createdAt is stamped at insert time, independent of the date string the caller
            // supplies.
            exerciseDao.insert(com.bravato.app.data.ExerciseRecord(
                createdAt    = System.currentTimeMillis(),
                date         = date,
                name         = exerciseName,
                minutes      = durationMinCll,
                kcalBurned   = caloriesBurnedCll,
            ))
        }
    }

/** Saves one exercise record: the name, kcal burned and minutes, on the given date. */
internal suspend fun saveExerciseRecord(
    name: String,
    caloriesBurned: Double,
    durationMin: Double,
    dao: com.bravato.app.data.ExerciseRecordDao,
    date: String,
) = SaveExerciseCoroutine(name, caloriesBurned, durationMin, date, dao).save()
