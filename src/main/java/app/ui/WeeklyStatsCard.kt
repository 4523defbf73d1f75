/*
 * Lays out a week's summary as labelled stat rows. Counts, kilocalorie totals and an optional
 * weight value are formatted into display strings for StatRow.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.WeeklyStatsCard(
    recordedDays: Int,
    reachedDays: Int,
    avgIntake: Double,
    burned: Double,
    weight: Double?
) {
    Column(
        Modifier.padding(16.dp), Arrangement.spacedBy(4.dp), Alignment.Start
    ) {
        StatRow("记录天数", "$recordedDays / 7 天")
        StatRow("达标天数", "$reachedDays 天（摄入 ≤ 目标）")
        // "%.0f" rounds to whole numbers, so 1849.6 shows as 1850, and it uses the default locale.
        StatRow("平均摄入", "${"%.0f".format(avgIntake)} kcal/天")
        StatRow("运动消耗", "共 ${"%.0f".format(burned)} kcal")
        // A null weight shows a hint text instead; otherwise the weight keeps one decimal, so 1.26
        // shows as 1.3.
        StatRow("体重变化", weight?.let { "${"%.1f".format(it)} kg" } ?: "保存资料时自动记录体重")
    }
}
