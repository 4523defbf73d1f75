@file:JvmName("ColorSchemeJoins")

package app.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/*
 * Join for the Java icon holders of app.ui: they read material3's ColorScheme.onSurface by its JVM
 * getter name (getOnSurface-0d7_KjU, written getOnSurface_0d7_KjU), which Java cannot name
 * (Java: ColorSchemeJoins.getOnSurface_0d7_KjU(colorScheme), the colour as its packed long).
 */
@JvmName("getOnSurface_0d7_KjU")
fun joinOnSurface(colorScheme: ColorScheme): Color = colorScheme.onSurface
