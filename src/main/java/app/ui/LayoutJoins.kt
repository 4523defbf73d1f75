@file:JvmName("LayoutJoins")

package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/*
 * Join for the Java icon holders of app.ui: they call foundation's Modifier.size(Dp) by its JVM
 * name (size-3ABfNKs, written SizeKt.size_3ABfNKs), which Java cannot name; the Dp goes as its
 * float value (Java: LayoutJoins.size_3ABfNKs(Modifier.Companion, 18f)).
 */
@JvmName("size_3ABfNKs")
fun joinSize(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
