/*
 * Builds a titled card from four precomputed figures laid out as two rows of two tiles: calories
 * burned and eaten, then weight change and the count of target days. Only weight change gets
 * special handling: a small change is shown as a word instead of a number.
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

internal class MeSummaryCard(
    val burnedKcal: Double,
    val intakeKcal: Double,
    val weightChange: Double,
    val targetDays: Int
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // 10 dp spacing separates the title from each tile row.
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "本周小结",
                style = MaterialTheme.typography.titleMedium
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f on both tiles splits the row evenly after the 8 dp gap. %.0f rounds,
                // so 512.5 shows as 512 or 513 depending on rounding mode.
                SummaryTile(
                    title = "训练消耗",
                    value = "%.0f".format(burnedKcal),
                    subtitle = "kcal",
                    modifier = Modifier.weight(1f)
                )
                SummaryTile(
                    title = "饮食摄入",
                    value = "%.0f".format(intakeKcal),
                    subtitle = "kcal",
                    modifier = Modifier.weight(1f)
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Changes within ±0.05 kg count as stable
                val neutralWeight = weightChange in -0.05..0.05
                // The range is inclusive, so exactly ±0.05 also shows "稳定" with an empty subtitle.
                // Outside it, positive values get an explicit "+" (0.3 becomes "+" plus
                // formatDecimal(0.3) with "kg"). Negatives get no prefix, leaving any sign to
                // formatDecimal.
                SummaryTile(
                    title = "体重变化",
                    value = if (neutralWeight) "稳定" else (if (weightChange < 0.0) "" else "+") + formatDecimal(weightChange),
                    subtitle = if (neutralWeight) "" else "kg",
                    modifier = Modifier.weight(1f)
                )
                // targetDays is shown as given, with no clamping to the days in a week.
                SummaryTile(
                    title = "达标天数",
                    value = targetDays.toString(),
                    subtitle = "天 · 摄入≤目标",
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
