/*
 * Holds the name, minutes and burned kcal of one exercise entry.
 */
package com.bravato.app.iosui

data class ExerciseItemV2(
    val name: String,
    val minutes: Double,
    val kcalBurned: Double,
)
