package com.bravato.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** 一条运动记录(date="YYYY-MM-DD" 本地)。 */
@Entity(tableName = "exercise_records")
data class ExerciseRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val createdAt: Long,
    val date: String,
    val name: String,
    val minutes: Double,
    val kcalBurned: Double,
)
