package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * icon is drawn in the round tile at the row's left. By default a record is deletable, but onDelete
 * does nothing.
 */
data class RecordItem(
    val id: Long,
    val icon: @Composable () -> Unit,
    val title: String,
    val subtitle: String? = null,
    val trailing: String,
    val details: List<String> = emptyList(),
    val deletable: Boolean = true,
    val onDelete: () -> Unit = {},
    val iconTint: Color = FoodColors.primary
) {
    /** The icon under the name the exercise and plan lists read it by. */
    val content: @Composable () -> Unit get() = icon

    /** Meal record form: main line, value on the right, detail lines below. */
    constructor(
        id: Long, icon: @Composable () -> Unit, main: String, value: String,
        sub: List<String> = emptyList(), onDelete: () -> Unit = {},
    ) : this(id, icon, main, null, value, sub, true, onDelete)

    /** Exercise record form: name, minutes line, kcal on the right in the dot colour. */
    constructor(
        id: Long, content: @Composable () -> Unit, name: String, minutesText: String, kcalText: String,
        onDelete: () -> Unit = {}, color: Color = FoodColors.primary,
    ) : this(id, content, name, minutesText, kcalText, emptyList(), true, onDelete, color)

    /**
     * Read-only form (no delete button): title, subtitle and detail lines. The card has no row
     * selection or row click, so selected and onClick are taken for the caller's shape only.
     */
    constructor(
        id: Long, content: @Composable () -> Unit, title: String, subtitle: String?,
        details: List<String>, selected: Boolean, onClick: () -> Unit,
    ) : this(id, content, title, subtitle, "", details, false)
}
