/*
 * Room access to exercise records: reads return Flows that Room re-emits when the table changes,
 * and writes are suspend calls. Date filters compare text, so the range sum relies on zero-padded
 * YYYY-MM-DD strings sorting in date order. Deleting by createdAt or by name and date removes
 * every matching row.
 */
package com.bravato.app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ExerciseRecordDao {
    /**
     * Ascending createdAt lists a day's entries in creation-time order.
     */
    @Query("SELECT * FROM exercise_records WHERE date = :date ORDER BY createdAt ASC")
    fun byDate(date: String): Flow<List<ExerciseRecord>>

    @Query("SELECT * FROM exercise_records ORDER BY createdAt ASC")
    fun all(): Flow<List<ExerciseRecord>>

    @Insert
    suspend fun insert(record: ExerciseRecord)

    @Query("DELETE FROM exercise_records WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM exercise_records")
    suspend fun deleteAll()

    /** 删除某天该项目的全部记录。 */
    @Query("DELETE FROM exercise_records WHERE date = :date AND name = :name")
    suspend fun deleteByNameAndDate(name: String, date: String)

    /** 按 createdAt 精确删除记录。 */
    @Query("DELETE FROM exercise_records WHERE createdAt = :createdAt")
    suspend fun deleteByCreatedAt(createdAt: Long)

    /** 按日期汇总区间内消耗的千卡。 */
    @Query("SELECT date, SUM(kcalBurned) AS kcal FROM exercise_records WHERE date BETWEEN :from AND :to GROUP BY date")
    fun kcalByDate(from: String, to: String): Flow<List<DailyKcal>>
}
