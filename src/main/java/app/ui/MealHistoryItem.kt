/*
 * Renders one saved meal as a row: an icon chosen from the first food name, then the joined item
 * names with the meal type and clock time beneath, then the rounded calorie total on the right.
 * Content is an extension on ColumnScope, so it can only be called inside a column, and the inner
 * Column's weight(1f) makes it fill the space between the icon and the calorie text.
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
import com.bravato.app.data.MealRecord
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class MealHistoryItem(private val mealRecord: MealRecord) {
    @Composable
    fun ColumnScope.Content() {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // With no parsed names, an empty string is passed to iconForFood.
            val food = parseItemNames(mealRecord.itemsJson).firstOrNull().orEmpty()
            val icon = FoodIcons.iconForFood(food)
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Column(Modifier.weight(1f)) {
                // Names are joined with "+", so ["rice", "egg"] shows "rice+egg". An empty list
                // shows the fixed fallback label.
                Text(parseItemNames(mealRecord.itemsJson).joinToString("+").ifEmpty { "一餐" }, style = MaterialTheme.typography.bodyMedium)
                // A blank mealType gives no prefix. Otherwise "Lunch" becomes "Lunch · ", which
                // yields "Lunch · 12:30" once the time is added.
                val mealType = mealRecord.mealType.takeUnless { it.isBlank() }?.plus(" · ").orEmpty()
                // createdAt is epoch milliseconds, shown as 24-hour HH:mm in the device's default
                // time zone.
                val time = Instant.ofEpochMilli(mealRecord.createdAt).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))
                Text(mealType + time, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
            }
            // "%.0f" rounds to a whole number, so 412.6 shows as "413".
            Text(String.format("%.0f", mealRecord.kcalTotal), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
        }
    }
}
