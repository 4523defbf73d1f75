/*
 * Room queries over meal_records. Reads return Flows, for one day, for all records, or as per-day
 * calorie sums over a date range. Writes are suspend calls that insert a record or delete by id,
 * by creation time or all at once.
 */
package com.bravato.app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface MealRecordDao {
    @Query("SELECT * FROM meal_records WHERE date = :date ORDER BY createdAt DESC")
    fun byDate(date: String): Flow<List<MealRecord>>

    @Query("SELECT * FROM meal_records ORDER BY date DESC, createdAt DESC")
    fun all(): Flow<List<MealRecord>>

    /**
     * Days with no records produce no row, and the date strings are compared as text.
     */
    @Query("SELECT date, SUM(kcalTotal) AS kcal FROM meal_records WHERE date BETWEEN :from AND :to GROUP BY date ORDER BY date")
    fun kcalByDate(from: String, to: String): Flow<List<DailyKcal>>

    @Insert
    suspend fun insert(record: MealRecord)

    @Query("DELETE FROM meal_records WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM meal_records")
    suspend fun deleteAll()

    @Query("DELETE FROM meal_records WHERE createdAt = :createdAt")
    suspend fun deleteByCreatedAt(createdAt: Long)
}
