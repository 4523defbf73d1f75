/*
 * Builds day lists ending today with the oldest first, and maps clock hours to meal names; hours
 * outside the three ranges get the last label.
 */
package com.bravato.app.data

import java.time.LocalDate

/** 本地日期与按小时判定餐次。 */
object Dates {
    fun lastNDays(n: Int, today: LocalDate = LocalDate.now()): List<LocalDate> =
        (n - 1 downTo 0).map { today.minusDays(it.toLong()) }

    /** 按小时判餐次。 */
    fun mealTypeOfHour(hour: Int): String = when {
        hour in 5..9 -> "早餐"
        hour in 10..13 -> "午餐"
        hour in 17..21 -> "晚餐"
        else -> "加餐"
    }
}
