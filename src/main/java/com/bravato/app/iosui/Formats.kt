package com.bravato.app.iosui

/**
 * Whole-number formatting under the names the pages call it by. All of them are [d0]: round half
 * to even, no decimals ("71.5" gives "72", "70.5" gives "70").
 */
fun formatWhole(x: Double): String = d0(x)

@JvmName("formatWholeOf")
fun Double.formatWhole(): String = d0(this)

fun Double.wholeNum(): String = d0(this)

fun Double.fmt0(): String = d0(this)

fun Double.fmt(): String = d0(this)

/** Confidence percentage as a whole number. */
fun decim(x: Double): String = d0(x)

/** One decimal place (71.25 gives "71.2"): [d1]. */
fun formatOneDecimal(x: Double): String = d1(x)

/** A "yyyy-MM-dd" date key as month and day, "2026-03-08" gives "3月8日"; other text comes back as it is. */
fun formatDate(dateKey: String): String {
    val p = dateKey.split("-")
    val m = p.getOrNull(1)?.toIntOrNull() ?: return dateKey
    val d = p.getOrNull(2)?.toIntOrNull() ?: return dateKey
    return "${m}月${d}日"
}
