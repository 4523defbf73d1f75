/*
 * Builds the row renderer for a lazy wheel picker: each row is a full-width box of fixed height
 * showing one item. Only the row whose index equals the selected state is styled as chosen and
 * accepts taps. Reading selectedIndex.value inside the lambda makes rows recompose when the
 * selection changes.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * idx must lie within items.indices, or items[idx] throws.
 */
internal fun wheelPickerItemContent(
    items: List<String>,
    itemH: Dp,
    onCenterTap: () -> Unit,
    selectedIndex: State<Int>,
): @Composable LazyItemScope.(Int) -> Unit = { idx ->
        val text = items[idx]
        val isSelected = idx == selectedIndex.value
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemH)
                .clickable(enabled = isSelected) { onCenterTap() },
            contentAlignment = Alignment.Center,
        ) {
            // Selected rows use FoodColors.DarkGreen at 24sp bold; other rows use the fixed color
            // at 40% alpha, 16sp medium.
            Text(
                text = text,
                color = if (isSelected) FoodColors.DarkGreen else Color(0xFF1C1C1E).copy(alpha = 0.4f),
                fontSize = if (isSelected) 24.sp else 16.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
            )
        }
    }
