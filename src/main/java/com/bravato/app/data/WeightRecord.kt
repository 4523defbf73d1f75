/*
 * Room row for one weight reading in weight_records; the default id of 0 makes insert assign a new
 * key.
 */
package com.bravato.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "weight_records")
data class WeightRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val createdAt: Long,       // 创建时间
    val date: String,          // 日期字符串，按字典序排序与比较
    val kg: Double,
)
