package com.bravato.app.iosui

import androidx.compose.ui.graphics.Color

/**
 * Colors use ARGB hex; the leading 0xFF makes them fully opaque.
 */
object FoodColors {
  val primary = Color(0xFF00A870)
  val gradStart = Color(0xFF00C389)
  val gradEnd = Color(0xFF0E7F63)
  val darkGreen = Color(0xFF00795B)
  val bg = Color(0xFFF7FBF9)
  val surface = Color.White
  val outline = Color(0xFF5B7A6E)

  // The same colours under the capitalised names some callers use.
  @get:JvmName("getPrimaryCapital") val Primary get() = primary
  @get:JvmName("getDarkGreenCapital") val DarkGreen get() = darkGreen
  @get:JvmName("getBgCapital") val Bg get() = bg
  /** Warning colour for destructive confirmations (iOS system orange). */
  val orange = Color(0xFFFF9500)
}
