/*
 * Drives HomeScreen under Robolectric against the app's real database, checking each screen action
 * by polling the DAO until rows appear or vanish. The meal test clears meal records and taps the
 * first "＋". It waits for one record and the count text, then deletes it and waits for the table
 * and the plan heading to return. The weight test wires the weight sheet's callback to
 * SaveWeightRecord in a composition coroutine scope. It then reads the saved row back by today's
 * date.
 */
package app.ui

import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.UserProfile
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home tab: a logged meal shows and can be deleted; the weight sheet saves a weight. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()
    /**
     * A getter, so each use asks AppDatabase.get for the current test's application; rows are
     * looked up by the ISO date string held in today.
     */
    private val db get() = AppDatabase.get(RuntimeEnvironment.getApplication())
    private val today = LocalDate.now().toString()
    /**
     * Takes only the first value of the date-filtered flow, so each waitUntil poll gets a fresh
     * snapshot instead of subscribing to a live stream.
     */
    private fun meals() = runBlocking { db.mealRecordDao().byDate(today).first() }

    @Test fun aMealLoggedFromTodaysPlanShowsAndDeletingItRemovesIt() {
        // Clears earlier rows so the size-1 check counts only the meal this tap adds.
        runBlocking { db.mealRecordDao().deleteAll() }
        compose.setContent { HomeScreen(null, {}, {}, {}, {}, {}, {}, {}, {}, null, null, null, null) }

        compose.onAllNodesWithText("＋")[0].performScrollTo().performClick()
        compose.waitUntil(5_000) { meals().size == 1 }
        // The database row and the recomposed count text are awaited separately, since both follow
        // the click only after it returns.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("今日记录 · 1 笔").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription("删除").performScrollTo().performClick()
        compose.waitUntil(5_000) { meals().isEmpty() }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("今日饮食计划").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun aWeightLoggedThroughTheWeightSheetIsSaved() {
        val dao = db.weightRecordDao()
        runBlocking { dao.deleteAll() }
        compose.setContent {
            // AppRoot hands the sheet's value to SaveWeightRecord (ScreenActionHandler kind 0)
            val scope = rememberCoroutineScope()
            val ctx = LocalContext.current
            // The launch runs in a scope tied to this composition, so the suspend save can be
            // called from the plain callback the screen invokes.
            HomeScreen(UserProfile(weightKg = 72.5), {}, {}, {}, {}, {}, {}, {}, { kg -> scope.launch { SaveWeightRecord(ctx, kg) } },
                null, null, null, null)
        }
        compose.onNodeWithText("记体重").performScrollTo().performClick()
        compose.onNodeWithText("保存今日体重").performClick()
        compose.waitUntil(5_000) { runBlocking { dao.range(today, today) }.isNotEmpty() }
        // range(today, today) selects only today's rows; single() demands exactly one, and no
        // weight was typed, so it must hold the profile's 72.5 kg.
        assertEquals(72.5, runBlocking { dao.range(today, today) }.single().kg, 1e-9)
    }
}
