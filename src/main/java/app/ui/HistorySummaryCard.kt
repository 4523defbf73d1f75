/*
 * Renders one summary row for a single date. The left column shows the formatted date and how many
 * meal and exercise records there are. The right side shows the summed calories eaten and burned.
 * All values come from the constructor lists and are recomputed on each composition.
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
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.MealRecord
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Locale

internal class HistorySummaryCard(
    val meals: List<MealRecord>,
    val exercises: List<ExerciseRecord>,
    val date: LocalDate
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // M and d are unpadded, so single-digit months and days print as one digit. EEEE
                // with Locale.CHINESE gives the full weekday name in Chinese.
                val df = DateTimeFormatter.ofPattern("M月d日 EEEE", Locale.CHINESE)
                Text(date.format(df), style = MaterialTheme.typography.titleMedium)
                // Uses the list sizes directly, so 3 meals and 2 exercises give "饮食 3 条 · 运动 2 次".
                // Empty lists show 0.
                val label = "饮食 " + meals.size + " 条 · 运动 " + exercises.size + " 次"
                Text(
                    label,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // Both folds start at 0.0, so an empty list yields 0 rather than failing.
            val kcalIn = meals.fold(0.0) { acc, m -> acc + m.kcalTotal }
            val kcalOut = exercises.fold(0.0) { acc, e -> acc + e.kcalBurned }
            // %.0f rounds to whole kcal, so totals of 1234.6 and 300.2 print as "入 1235" and "出
            // 300" on two lines. String.format uses the default locale.
            Text(
                "入 %.0f\n出 %.0f".format(kcalIn, kcalOut),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
