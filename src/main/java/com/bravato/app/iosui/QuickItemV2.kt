/*
 * Holds one quick-action entry: an icon, a label, background and tint colours, and a click
 * callback.
 */
package com.bravato.app.iosui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class QuickItemV2(val icon: ImageVector, val label: String, val bg: Color, val tint: Color, val onClick: () -> Unit)
