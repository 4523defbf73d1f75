/*
 * Returns a composable body for a column-scoped card. It shows a title row with a two-entry
 * legend, then a WeekChart built from the meal records and the daily target, then a caption that
 * states the target. The target value flows both into the chart and into the caption.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.app.data.MealRecord

/**
 * This is a plain function that returns a lambda rather than a composable itself, so the caller
 * must invoke the result inside a ColumnScope.
 */
fun calorieSummaryCard(
    intakeRecords: ArrayList<MealRecord>,
    dailyTarget: Double,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween across the full width pins the title to the left and the legend to the
        // right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "每日摄入 vs 运动",
                style = MaterialTheme.typography.titleMedium,
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // In the legend, the primary color labels intake and the tertiary color labels
                // exercise.
                LegendDot(color = MaterialTheme.colorScheme.primary)
                Text(text = "摄入 ", style = MaterialTheme.typography.labelSmall)
                LegendDot(color = MaterialTheme.colorScheme.tertiary)
                Text(text = "运动", style = MaterialTheme.typography.labelSmall)
            }
        }
        WeekChart(
            intakeRecords = intakeRecords,
            dailyTargetKcal = dailyTarget,
        )
        // "%.0f" prints the target with no decimals, so 1999.6 shows as 2000 (in the default
        // locale).
        Text(
            text = "虚线为每日目标 ${String.format("%.0f", dailyTarget)} kcal",
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
