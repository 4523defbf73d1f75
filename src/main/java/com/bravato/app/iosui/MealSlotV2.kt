/*
 * Holds display data for one meal slot: its name, icon styling, suggested and logged kcal, and
 * add-button colors.
 */
package com.bravato.app.iosui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class MealSlotV2(
    val name: String,
    val icon: ImageVector,
    val iconBg: Color,
    val suggestKcal: Double,
    val loggedKcal: Double,
    val addBg: Color,
    val addTint: Color,
)
