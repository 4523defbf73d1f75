/*
 * Maps iOS-style symbol names onto Material rounded icons, draws them tinted at a given size, and
 * reads the system font scale. SFSymbol matches the name by substring and passes the chosen vector
 * to Material3 Icon. sfSymbolFromJava unpacks primitive colour and size values and forwards them
 * to SFSymbol, so both paths share one mapping.
 */
package com.bravato.app.iosui

import android.content.res.Resources
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.FormatListBulleted
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.MonitorWeight
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.PhotoLibrary
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material.icons.rounded.Restaurant
import androidx.compose.material.icons.rounded.Sync
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun SFSymbol(name: String, tint: Color, size: Dp, modifier: Modifier = Modifier) {
    // The first matching branch wins and matching is by substring, so variants resolve to their
    // base icon: "trash.fill" gives Delete and "plus.circle" gives Add. Any name that matches no
    // branch falls back to a plain circle.
    val vector = when {
        name.contains("chevron.left") -> Icons.AutoMirrored.Rounded.ArrowBack
        name.contains("chevron.right") -> Icons.Rounded.ChevronRight
        name.contains("camera") -> Icons.Rounded.PhotoCamera
        name.contains("trash") -> Icons.Rounded.Delete
        name.contains("minus") -> Icons.Rounded.Remove
        name.contains("plus") -> Icons.Rounded.Add
        name.contains("sparkles") -> Icons.Rounded.AutoAwesome
        name.contains("book.closed") -> Icons.Rounded.MenuBook
        name.contains("scalemass") -> Icons.Rounded.MonitorWeight
        name.contains("chart.bar") -> Icons.Rounded.BarChart
        name.contains("list.bullet") -> Icons.Rounded.FormatListBulleted
        name.contains("fork.knife") -> Icons.Rounded.Restaurant
        name.contains("photo.on.rectangle") -> Icons.Rounded.PhotoLibrary
        name.contains("arrow.clockwise") -> Icons.Rounded.Refresh
        name.contains("arrow.triangle.2.circlepath") -> Icons.Rounded.Sync
        name.contains("figure.run") -> Icons.Rounded.DirectionsRun
        else -> Icons.Rounded.Circle
    }
    // The raw symbol name is used as the accessibility description.
    Icon(
        imageVector = vector,
        contentDescription = name,
        tint = tint,
        modifier = modifier.size(size),
    )
}

/**
 * Reads the device-wide font scale from the system resources rather than from an app context, e.g.
 * 1.0 at the default text size and above 1.0 when the user enlarges text.
 */
fun dynamicTypeScale(): Float = Resources.getSystem().configuration.fontScale

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** SFSymbol under the JVM name Java writes for it (tint as packed colour bits, size in dp). */
@Composable
@JvmName("SFSymbol_BazWgJc")
fun sfSymbolFromJava(name: String, tint: Long, size: Float, modifier: Modifier? = null) {
    // The Long is reinterpreted bit for bit as Compose's packed colour value, the Float is taken
    // as dp, and a null modifier becomes the empty Modifier.
    SFSymbol(name, Color(tint.toULong()), Dp(size), modifier ?: Modifier)
}
