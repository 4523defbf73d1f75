/*
 * Draws one exercise record as a row holding the activity icon, the name with rounded minutes, and
 * the burned calories as a negative figure.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.app.data.ExerciseRecord

// 运动历史项
@Composable
fun ColumnScope.ExerciseHistoryCard(ex: ExerciseRecord) {
    Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(app.ui.ActivityIcons.iconForActivity(ex.name), null, tint = MaterialTheme.colorScheme.tertiary)
        // Weight 1f gives the text column all leftover width, which pushes the calorie figure to
        // the right edge.
        Column(Modifier.weight(1f)) {
            Text(ex.name, style = MaterialTheme.typography.bodyMedium)
            // %.0f rounds to a whole number, so 12.6 minutes shows as "13 分钟".
            Text("${String.format("%.0f",ex.minutes)} 分钟", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
        }
        // Calories use the same rounding under a minus sign, so 245.4 becomes "-245".
        Text("-${String.format("%.0f",ex.kcalBurned)}", color = MaterialTheme.colorScheme.tertiary, style = MaterialTheme.typography.titleMedium)
    }
}
