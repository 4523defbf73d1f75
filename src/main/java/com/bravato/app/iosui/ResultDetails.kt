/*
 * Renders a recognition result as a centered column. It shows an optional reason line, then one
 * icon-and-text row per food item. Last comes a portion hint, whose wording depends on whether a
 * label net weight was read.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.FoodIcons
import scan.ScanResult

/** Recognized food items with icons, plus a hint to confirm the portion eaten. */
@Composable
internal fun ResultDetails(result: ScanResult) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // An empty reason is skipped, so no blank spaced line appears above the items.
        if (result.reason.isNotEmpty()) Text(result.reason)
        result.foods.forEach { item ->
            val icon = FoodIcons.iconForFood(item.name)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = FoodColors.primary,
                )
                // Names that already end in a millilitre amount get no gram suffix.
                val unitSuffix = if (item.name.endsWith("ml")) "" else " · ${item.grams}g"
                // For example, "Milk 250ml" renders as is, while "Rice" with grams 150 renders as
                // "Rice · 150g". The match is case-sensitive, so "250ML" still gets a gram suffix.
                Text("${item.name}$unitSuffix", color = iOSLabel)
            }
        }
        // Only a positive net weight is shown. Zero or a negative value falls through to the
        // generic prompt.
        if (result.packageNetWeightG > 0) {
            Text(
                "标签净含量约 ${result.packageNetWeightG}g，请确认本次食用量",
                fontSize = 11.sp,
                color = FoodColors.darkGreen,
            )
        } else {
            Text(
                "已识别为包装食品，请确认本次食用量",
                fontSize = 11.sp,
            )
        }
    }
}
