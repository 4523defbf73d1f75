/*
 * Seeds meals and weights at known offsets from today and checks WeeklyReportScreen's seven-day
 * summary. Both tables are cleared first, so only the seeded rows count toward the logged days,
 * the daily average and the weight change.
 */
package app.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.MealRecord
import com.bravato.app.data.WeightRecord
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** 7-day report: the intake of the last seven days only, and the weight change over them. */
@RunWith(RobolectricTestRunner::class)
class WeeklyReportScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test fun showsTheWeeksIntakeAndWeightChange() {
        val db = AppDatabase.get(RuntimeEnvironment.getApplication())
        val dao = db.mealRecordDao()
        // createdAt reuses daysAgo only to give each row a distinct value; the date is today minus
        // daysAgo.
        fun meal(daysAgo: Long, kcal: Double) = MealRecord(createdAt = daysAgo, date = LocalDate.now().minusDays(daysAgo).toString(),
            itemsJson = "米饭,200.0", kcalTotal = kcal, proteinG = 0.0, fatG = 0.0, carbsG = 0.0)
        runBlocking {
            dao.deleteAll()
            dao.insert(meal(0, 1500.0))
            dao.insert(meal(3, 2500.0))
            // Eight days back lies outside the seven-day window, so its 5000 kcal must not count.
            dao.insert(meal(8, 5000.0))
            db.weightRecordDao().deleteAll()
            db.weightRecordDao().insert(WeightRecord(createdAt = 1, date = LocalDate.now().minusDays(5).toString(), kg = 70.0))
            // 68.5 − 70.0 = −1.5 kg, expected with its sign below.
            db.weightRecordDao().insert(WeightRecord(createdAt = 2, date = LocalDate.now().toString(), kg = 68.5))
        }
        // The counted days hold 1500 and 2500 kcal: (1500 + 2500) / 2 = 2000 kcal a day, and only
        // the 1500 day is within the target.
        compose.setContent { WeeklyReportScreen(null) }
        // Two logged days of the seven, one within the 2000 kcal default target; 2000 kcal a day.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("2/7").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1/7").assertExists()
        compose.onNodeWithText("2000 kcal").assertExists()
        // 70.0 five days ago, 68.5 today: a loss.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("-1.5 kg").fetchSemanticsNodes().isNotEmpty() }
    }
}
