/*
 * Draws a one-month calendar grid inside a Column: a header whose arrow buttons move monthState
 * back or forward one month, a row of weekday labels, then the days laid out Monday-first in weeks
 * of seven. monthState is read on every composition and written by the arrows, so changing it
 * redraws the grid for the new month. Each day is looked up in dailyRecords by its ISO date
 * string, and tapping a day writes that date to selectedDate. Every cell and spacer takes weight
 * 1f, so all seven columns share the row width evenly.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.YearMonth

class CalendarContent(
    private val monthState: MutableState<YearMonth>,
    private val dailyRecords: Map<String, Pair<Double, Double>>,
    private val selectedDate: MutableState<LocalDate?>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // minusMonths and plusMonths roll over year boundaries, so January 2024 steps back
                // to December 2023.
                TextButton(onClick = { monthState.value = monthState.value.minusMonths(1) }) { Text("‹") }
                Text(
                    "${monthState.value.year} 年 ${monthState.value.monthValue} 月",
                    style = MaterialTheme.typography.titleLarge
                )
                TextButton(onClick = { monthState.value = monthState.value.plusMonths(1) }) { Text("›") }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                weekdayLabels.forEach { label ->
                    Text(
                        text = label,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.outline,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            val first = monthState.value.atDay(1)
            // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday), which gives 0 to 6 blanks; a
            // month starting on Wednesday (3) gets 2 leading blanks.
            val leadingBlankCount = first.dayOfWeek.value - 1 // Monday first
            val today = LocalDate.now()

            // Null placeholders come first, then day numbers 1..length, cut into weeks of 7; 2
            // blanks plus 31 days makes 33 entries, which become four full weeks and a final week
            // of 5.
            val cells = buildList {
                repeat(leadingBlankCount) { add(null) }
                for (day in 1..monthState.value.lengthOfMonth()) {
                    add(day)
                }
            }.chunked(7)

            cells.forEach { week ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    week.forEach { day ->
                        if (day == null) {
                            // Blank slots take the same weight as day cells, so dates stay aligned
                            // under their weekday labels.
                            Spacer(Modifier.weight(1f))
                        } else {
                            val date = monthState.value.atDay(day)
                            // LocalDate.toString gives yyyy-MM-dd, so keys in dailyRecords must
                            // use that exact form or the lookup returns null.
                            val key = date.toString()
                            val record = dailyRecords[key]
                            // today is read once per composition, and the selected flag passed on
                            // is tied to today rather than to selectedDate.
                            val isToday = date == today
                            dayCell(
                                modifier = Modifier.weight(1f),
                                day = day,
                                result = record,
                                selected = isToday,
                                onClick = { selectedDate.value = date }
                            )
                        }
                    }

                    // Only the last chunk can hold fewer than 7 entries; a final week of 5 gets 2
                    // weighted spacers so its cells keep the same width as full rows.
                    repeat(7 - week.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
