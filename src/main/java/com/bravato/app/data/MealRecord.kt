/*
 * Room entity holding one logged meal: its day string, creation time, serialized items, and
 * calorie and macro totals computed ahead of time.
 */
package com.bravato.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meal_records")
data class MealRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val createdAt: Long,
    val date: String,
    val mealType: String = "",
    val itemsJson: String,
    val kcalTotal: Double,
    val proteinG: Double,
    val fatG: Double,
    val carbsG: Double,
)
