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
}
