/*
 * Plain record of one logged exercise session, with minutes and kilocalories burned.
 */
package com.bravato.app.iosui

data class ExerciseUIEntry(val date: String, val name: String, val minutes: Double, val kcalBurned: Double)
