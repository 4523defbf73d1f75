/*
 * Helpers that turn epoch millis and ISO date keys from LocalDate into local-zone hours, weekday
 * indexes, shifted date keys and HH:mm text.
 */
package com.bravato.app.store

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private val hmFmt: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

fun todayKey(): String = LocalDate.now().toString()

fun hourOfDay(millis: Long): Int =
    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).hour

fun weekdayIndexOf(dateKey: String): Int {
    // 0 = 周日 … 6 = 周六
    val dow = LocalDate.parse(dateKey).dayOfWeek.value  // 1=Mon … 7=Sun
    // java.time numbers Sunday as 7, so it becomes 0 while Monday to Saturday keep 1 to 6.
    return if (dow == 7) 0 else dow
}

fun addDays(dateKey: String, days: Int): String =
    LocalDate.parse(dateKey).plusDays(days.toLong()).toString()

/** "HH:mm" */
fun formatTime(millis: Long): String =
    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(hmFmt)

fun nowMillis(): Long = System.currentTimeMillis()
