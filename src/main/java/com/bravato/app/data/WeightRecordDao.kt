/*
 * Declares the Room queries over weight_records: a live list of all rows, reads by date range or
 * by newest count, one insert, and deletes by date or of everything.
 */
package com.bravato.app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface WeightRecordDao {
    /**
     * Only date orders this list, so rows that share a date come back in no fixed order.
     */
    @Query("SELECT * FROM weight_records ORDER BY date")
    fun allFlow(): Flow<List<WeightRecord>>

    @Query("DELETE FROM weight_records WHERE date = :date")
    suspend fun deleteByDate(date: String)

    /**
     * ABORT makes an insert fail, rather than replace the row, when it carries an explicit id that
     * already exists.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(record: WeightRecord)

    @Query("DELETE FROM weight_records")
    suspend fun deleteAll()

    // [from, to] 日期范围内的记录，按日期升序
    @Query("SELECT * FROM weight_records WHERE date BETWEEN :from AND :to ORDER BY date ASC")
    suspend fun range(from: String, to: String): List<WeightRecord>

    // 最近 n 条记录（按日期取最新的 n 条），按日期升序
    @Query("SELECT * FROM (SELECT * FROM weight_records ORDER BY date DESC, createdAt DESC LIMIT :n) ORDER BY date ASC, createdAt ASC")
    fun recent(n: Int): Flow<List<WeightRecord>>
}
