/*
 * Shows the given date strings as a scrollable column of tappable rows, with today and yesterday
 * given labels. Tapping a row stores that date in the shared selection and closes the picker. The
 * selected row gets a tint, dark green semibold text and a check mark.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.store.addDays

@Composable
private fun WeightDialogRecentDates(
    recentDates: List<String>,
    today: String,
    selectedDate: MutableState<String>,
    showDatePicker: MutableState<Boolean>,
) {
    // Scrolling keeps a long list reachable inside the dialog, and the rows sit 4 dp apart.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        recentDates.forEach { date ->
            val label = when (date) {
                today -> "今天 · ${formatDate(date)}"
                addDays(today, -1) -> "昨天 · ${formatDate(date)}"
                else -> formatDate(date)
            }
            // The highlight is read from the shared state on each recomposition, so a tap moves it
            // at once.
            val selected = selectedDate.value == date
            Row(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (selected) FoodColors.primary.copy(alpha = 0.10f) else Color.Transparent)
                    .clickable {
                        // One tap both picks the date and closes the picker.
                        selectedDate.value = date
                        showDatePicker.value = false
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(label, fontSize = 15.sp, color = if (selected) FoodColors.darkGreen else Color(0xFF1C1C1E), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
                if (selected) Text(" ✓", color = FoodColors.primary, fontWeight = FontWeight.Bold)
            }
        }
    }
}
