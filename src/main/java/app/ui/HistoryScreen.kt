/*
 * Shows a month calendar of days with logged calories and a detail view for one chosen day, both
 * built from meal and exercise records streamed from the database. HistoryScreen collects both
 * record lists and sums them per date into an (intake, burned) map for the calendar. It keeps the
 * chosen day in selectedDate: null shows the calendar, and any other value shows that day's
 * summary and paged record lists. dayCell draws one calendar cell from a map entry, and the back
 * gesture or the return button clears the selection.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.result.cardModifier
import app.swipeback.GlassCard
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ItemsJson
import java.time.LocalDate
import java.time.YearMonth

/**
 * Seven labels, Monday first, ending with Sunday.
 */
val weekdayLabels = listOf("一", "二", "三", "四", "五", "六", "日")

/**
 * result is the day's (kcal eaten, kcal burned) pair, or null when nothing was logged that day.
 */
@Composable
fun dayCell(
  modifier: Modifier,
  day: Int,
  result: Pair<Double, Double>?,
  selected: Boolean,
  onClick: () -> Unit,
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .height(58.dp)
      .padding(10.dp)
      .background(
        when {
          // The selected tint wins over the tint for logged days. Because the background comes
          // after padding, the tint is inset 10dp inside the cell.
          selected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
          result != null -> MaterialTheme.colorScheme.primary.copy(alpha = 0.05f)
          else -> Color.Transparent
        },
      )
      .then(if (result != null) Modifier.clickable(onClick = onClick) else Modifier),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = day.toString(),
      color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyMedium,
    )
    if (result != null) {
      // "%.0f" rounds to a whole number (for example, 1234.6 shows as "1235") and formats with the
      // default locale.
      Text(
        text = String.format("%.0f", result.first),
        color = MaterialTheme.colorScheme.primary,
        maxLines = 1,
        style = MaterialTheme.typography.labelSmall,
      )
      // A day that has only meals gets a pair like (800.0, 0.0), so it shows no burned line.
      if (result.second > 0.0) {
        Text(
          text = "-" + String.format("%.0f", result.second),
          color = MaterialTheme.colorScheme.tertiary,
          maxLines = 1,
          style = MaterialTheme.typography.labelSmall,
        )
      }
    }
  }
}

@Composable
@JvmName("historyScreen")
fun HistoryScreen() {
  val context = LocalContext.current
  // remember keeps one Flow across recompositions so collection is not restarted. Each list stays
  // empty until the first emission.
  val meals by remember { AppDatabase.get(context).mealRecordDao().all() }.collectAsStateWithLifecycle(initialValue = emptyList())
  val exercises by remember { AppDatabase.get(context).exerciseRecordDao().all() }.collectAsStateWithLifecycle(initialValue = emptyList())
  val month = remember { mutableStateOf(YearMonth.now()) }
  val selectedDate = remember { mutableStateOf<LocalDate?>(null) }
  // Enabled only while a day is open, so back closes the detail view instead of leaving the
  // screen.
  BackHandler(enabled = selectedDate.value != null) { selectedDate.value = null }
  // 按日期汇总摄入和消耗，给日历格子用
  val resultsByDate = remember(meals, exercises) {
    // Worked example: meals of 500 and 300 on day A and an exercise of 200 on day B give A→(800,
    // 0) and B→(0, 200). The key union keeps days that have only exercise.
    val byDateMeals = meals.groupBy { it.date }.mapValues { it.value.sumOf { r -> r.kcalTotal } }
    val byDateEx = exercises.groupBy { it.date }.mapValues { it.value.sumOf { r -> r.kcalBurned } }
    (byDateMeals.keys union byDateEx.keys).associateWith { Pair(byDateMeals[it] ?: 0.0, byDateEx[it] ?: 0.0) }
  }
  // One scroll state drives the column and is also read by both AutoLoadOnScroll calls below.
  val scroll = rememberScrollState()
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(scroll)
      .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    Text("历史记录", style = MaterialTheme.typography.headlineSmall)
    if (selectedDate.value == null) {
      GlassCard(cardModifier(Modifier.fillMaxWidth())) {
        // The same selectedDate state object is passed in, and any value written to it switches
        // this screen into the detail branch.
        with(CalendarContent(month, resultsByDate, selectedDate)) { invoke() }
      }
      Text("点有标注的日期看当天详情（饮食 + 运动）", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
    } else {
      // The !! holds because this branch runs only when the value is non-null.
      val date = selectedDate.value!!
      // Records are matched by their stored date string against LocalDate.toString(), which is in
      // ISO yyyy-MM-dd form.
      val mealsOfDay = meals.filter { it.date == date.toString() }
      val exercisesOfDay = exercises.filter { it.date == date.toString() }
      val mealsPage = rememberPaging(mealsOfDay.size)
      val exercisesPage = rememberPaging(exercisesOfDay.size)
      AutoLoadOnScroll(scroll, mealsOfDay.size, mealsPage)
      AutoLoadOnScroll(scroll, exercisesOfDay.size, exercisesPage)

      TextButton(onClick = { selectedDate.value = null }, content = { Text("返回日历") }, modifier = Modifier.fillMaxWidth())
      GlassCard(Modifier.fillMaxWidth()) {
        HistorySummaryCard(mealsOfDay, exercisesOfDay, date)(this)
      }
      if (mealsOfDay.isEmpty() && exercisesOfDay.isEmpty()) {
        Text(
          "当天没有记录",
          color = MaterialTheme.colorScheme.outline,
          style = MaterialTheme.typography.bodyMedium,
          textAlign = TextAlign.Center,
          modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        )
      }
      // take() with a count larger than the list just returns the whole list.
      mealsOfDay.take(mealsPage.countState.intValue).forEach { r ->
        GlassCard(Modifier.fillMaxWidth()) {
          with(MealHistoryItem(r)) { Content() }
        }
      }
      // hasMore is derived from the paging state's count and limit, while shown and count feed the
      // footer text.
      LoadMoreFooter(
        hasMore = mealsPage.countState.intValue < mealsPage.limit,
        shown = mealsPage.countState.intValue,
        count = mealsOfDay.size,
        onLoadMore = { mealsPage.increment() },
      )
      exercisesOfDay.take(exercisesPage.countState.intValue).forEach { r ->
        GlassCard(Modifier.fillMaxWidth()) {
          ExerciseHistoryCard(r)
        }
      }
      LoadMoreFooter(
        hasMore = exercisesPage.countState.intValue < exercisesPage.limit,
        shown = exercisesPage.countState.intValue,
        count = exercisesOfDay.size,
        onLoadMore = { exercisesPage.increment() },
      )
    }
  }
}

/**
 * Keeps only the first component of each parsed pair, in parse order.
 */
fun parseItemNames(s: String): List<String> = ItemsJson.parse(s).map { it.first }
