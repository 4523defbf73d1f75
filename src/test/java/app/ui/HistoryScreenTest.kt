/*
 * Puts one lunch of 641 kcal and one 跳绳 session on today's date, composes HistoryScreen, waits for
 * the 641 figure to show and taps it. The day's detail must then count one meal and one exercise,
 * show the meal as its food names joined with +, and show the exercise by name.
 */
package app.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.MealRecord
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** History calendar: a marked day opens that day's meals and exercises. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test fun tappingADayShowsItsRecords() {
        val db = AppDatabase.get(RuntimeEnvironment.getApplication())
        val today = LocalDate.now().toString()
        runBlocking {
            // Both tables are cleared so today's figures come only from the two rows inserted
            // here.
            db.mealRecordDao().deleteAll()
            db.exerciseRecordDao().deleteAll()
            // Only kcalTotal is non-zero, and 641 is the text the calendar shows and the test
            // taps.
            db.mealRecordDao().insert(MealRecord(createdAt = 1, date = today, mealType = "午餐", itemsJson = "米饭,200.0;鸡胸肉,100.0",
                kcalTotal = 641.0, proteinG = 0.0, fatG = 0.0, carbsG = 0.0))
            db.exerciseRecordDao().insert(ExerciseRecord(createdAt = 2, date = today, name = "跳绳", minutes = 10.0, kcalBurned = 123.0))
        }
        compose.setContent { HistoryScreen() }
        // The first wait covers the records loading; the second covers the day's detail appearing
        // after the tap.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("641").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("641").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("饮食 1 条 · 运动 1 次").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("米饭+鸡胸肉").assertExists()
        compose.onNodeWithText("跳绳").assertExists()
    }
}
