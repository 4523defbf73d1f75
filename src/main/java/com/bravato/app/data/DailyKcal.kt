/*
 * Row shape for the per-date calorie sum query results.
 */
package com.bravato.app.data

data class DailyKcal(val date: String, val kcal: Double)
