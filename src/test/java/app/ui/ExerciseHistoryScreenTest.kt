/*
 * Stores two exercise records, 跳绳 today and 游泳 twelve days earlier, then composes
 * ExerciseHistoryContent with two empty states. The default range must show only today's 120 kcal
 * row under 今天 and no 游泳; after 近 30 天 is tapped, both records count in the totals and the rows.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ExerciseRecord
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Exercise history: the saved exercises with their totals, per range. */
@RunWith(RobolectricTestRunner::class)
class ExerciseHistoryScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun showsTheRecordsOfTheWeekAndOlderOnesIn30Days() {
        val dao = AppDatabase.get(app).exerciseRecordDao()
        runBlocking {
            // Clearing the table first makes these two inserts the only records the screen sees.
            dao.deleteAll()
            dao.insert(ExerciseRecord(createdAt = 1, date = LocalDate.now().toString(), name = "跳绳", minutes = 10.0, kcalBurned = 120.0))
            dao.insert(ExerciseRecord(createdAt = 2, date = LocalDate.now().minusDays(12).toString(), name = "游泳", minutes = 40.0, kcalBurned = 300.0))
        }
        compose.setContent { ExerciseHistoryContent(app, mutableStateOf(null), mutableStateOf(null))() }
        // The 120 kcal text is the signal that the records have loaded; the assertions after it
        // would otherwise run against an empty screen.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("120 kcal").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("今天").assertExists()
        // Twelve days back is outside the default range, so 游泳 must not appear before the switch.
        compose.onNodeWithText("游泳").assertDoesNotExist()

        compose.onNodeWithText("近 30 天").performClick()
        // in the totals, the type distribution and the record rows
        compose.onNodeWithText("420").assertExists()
        // Exactly two nodes must carry 游泳, so adding or dropping a place that shows the name
        // breaks this count.
        assertEquals(2, compose.onAllNodesWithText("游泳").fetchSemanticsNodes().size)
    }
}
