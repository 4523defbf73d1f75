/*
 * Tests the exercise tab and its record helpers against the exercise DAO under Robolectric. The
 * first test picks 散步 from the catalog for a 60 kg profile, taps 记一笔 and polls today() until the
 * row is stored, then checks its minutes and kcal and the day summary. The other two call
 * saveExerciseRecord and DeleteExerciseRecordAction directly: one checks that minutes and kcal are
 * not swapped, the other that deleting leaves the record's createdAt in the tomb_ex preference set
 * while tomb_meal stays empty.
 */
package app.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.UserProfile
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Exercise tab: a catalog pick saved with its minutes and kcal; the record actions' slips. */
@RunWith(RobolectricTestRunner::class)
class ExerciseScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.get(app).exerciseRecordDao()
    /**
     * Blocks for the first emission of today's records, so waitUntil can poll it until the save
     * started by the tap is visible.
     */
    private fun today() = runBlocking { dao.byDate(LocalDate.now().toString()).first() }

    @Test fun anExerciseAddedFromTheCatalogShowsWithKcalFromItsMinutes() {
        runBlocking { dao.deleteAll() }
        // weightKg 60 is the weight used in the kcal worked out below.
        compose.setContent { ExerciseScreen(UserProfile(weightKg = 60.0)) }
        compose.onNodeWithText("今天还没运动").assertExists()
        compose.onNodeWithText("散步").performClick()
        compose.onNodeWithText("记一笔").performClick()
        compose.waitUntil(5_000) { today().isNotEmpty() }
        // MET 3.5 at 60 kg: 3.5 × 3.5 × 60 / 200 = 3.675 kcal a minute, × 30 minutes = 110.25.
        val saved = today().single()
        assertEquals(30.0, saved.minutes, 1e-9)
        assertEquals(110.25, saved.kcalBurned, 1e-9)
        // 110.25 kcal is shown rounded to 110 in the one-item day summary.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("1 项 · 110 kcal").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun savedExerciseKeepsMinutesAndKcalInTheirPlaces() = runBlocking {
        dao.deleteAll()
        // Arguments go name, kcal, minutes, so 120.0 must come back as kcalBurned and 10.0 as
        // minutes.
        saveExerciseRecord("跳绳", 120.0, 10.0, dao, "2024-05-01")
        val saved = dao.byDate("2024-05-01").first().single()
        assertEquals(10.0, saved.minutes, 1e-9)
        assertEquals(120.0, saved.kcalBurned, 1e-9)
    }

    @Test fun deletingAnExerciseLeavesAnExerciseTombstone() = runBlocking {
        dao.deleteAll()
        dao.insert(ExerciseRecord(createdAt = 4242, date = "2024-05-01", name = "快走", minutes = 30.0, kcalBurned = 150.0))
        val record = dao.byDate("2024-05-01").first().single()
        // createdAt 4242 is what must appear, as a string, in the tomb_ex set read from the
        // bravato preferences.
        DeleteExerciseRecordAction(app, record, dao).run()
        val prefs = app.getSharedPreferences("bravato", 0)
        assertTrue(dao.all().first().isEmpty())
        assertEquals(setOf("4242"), prefs.getStringSet("tomb_ex", emptySet()))
        assertEquals(emptySet<String>(), prefs.getStringSet("tomb_meal", emptySet()))
    }
}
