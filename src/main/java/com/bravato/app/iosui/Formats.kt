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
