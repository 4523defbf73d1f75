package com.bravato.app.iosui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * icon is built from the size and tint it is given. By default a record is deletable, but onDelete
 * does nothing.
 */
data class RecordItem(
    val id: Long,
    val icon: (Dp, Color) -> ImageVector,
    val title: String,
    val subtitle: String? = null,
    val trailing: String,
    val details: List<String> = emptyList(),
    val deletable: Boolean = true,
    val onDelete: () -> Unit = {},
    val iconTint: Color = FoodColors.primary
)
