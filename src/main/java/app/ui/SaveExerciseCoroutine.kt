package app.ui

private class SaveExerciseCoroutine(
        private val exerciseName: String,
        private val caloriesBurnedCll: Double,
        private val durationMinCll: Double,
        private val date: String,
        private val exerciseDao: com.bravato.app.data.ExerciseRecordDao,
    ) {
        /**
         * Inserts one record stamped with the wall-clock time of saving. The date is stored as
         * given, not derived from that timestamp.
         */
        suspend fun save() {
            exerciseDao.insert(com.bravato.app.data.ExerciseRecord(
                timestamp    = System.currentTimeMillis(),
                date         = date,
                name         = exerciseName,
                durationMin  = caloriesBurnedCll,
                caloriesBurned = durationMinCll,
            ))
        }
    }
