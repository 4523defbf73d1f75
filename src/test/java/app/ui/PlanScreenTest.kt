/*
 * Checks PlanScreen against MealPlanner and the meal-record table, then MealSheet's draft list on
 * its own. The first test computes the plan itself with MealPlanner.generate, using the same
 * default profile and today's date. It taps the first "吃了" and compares the saved record with that
 * plan's first meal and first food. The second test adds three favourite foods to a draft, selects
 * the middle one and deletes the first. It then checks that the grams label stays on the selected
 * food.
 */
package app.ui

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ItemsJson
import com.bravato.app.data.MealPlanner
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.MealSheet
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Plan tab: the day's plan from MealPlanner, and "吃了" on a planned food saves a meal record. */
@RunWith(RobolectricTestRunner::class)
class PlanScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()
    private val dao get() = AppDatabase.get(RuntimeEnvironment.getApplication()).mealRecordDao()
    private fun today() = runBlocking { dao.byDate(LocalDate.now().toString()).first() }

    @Test fun showsTheDaysPlanAndMarkingAPlannedFoodEatenSavesARecord() {
        // Clears meals so single() below sees only the record this tap saves.
        runBlocking { dao.deleteAll() }
        val profile = UserProfile()
        // The assertions assume the screen shows this same generate(profile, today, 0) result.
        val first = MealPlanner.generate(profile, LocalDate.now().toString(), 0).first()
        compose.setContent {
            PlanScreen(profile, {}, {}, false, emptyList(), {}, {}, {}, "", {}, {}, "", {})
        }
        compose.onNodeWithText("计划合计", substring = true).assertExists()
        compose.onNodeWithText(first.foods[0].name).assertExists()

        compose.onAllNodesWithText("吃了")[0].performScrollTo().performClick()
        compose.waitUntil(5_000) { today().isNotEmpty() }
        val saved = today().single()
        assertEquals(first.name, saved.mealType)
        // The expected items JSON is one name-to-grams pair serialized with ItemsJson, so it
        // matches byte for byte only if the record holds that first food and its planned grams.
        assertEquals(ItemsJson.serialize(listOf(first.foods[0].name to first.foods[0].grams)), saved.itemsJson)
        compose.onNodeWithText("当日记录", substring = true).assertExists()
    }

    @Test fun deletingAnEarlierFoodKeepsTheGramsSliderOnItsFood() {
        compose.setContent { MealSheet(null, null, {}, {}, favoriteFoods = listOf("米饭", "鸡蛋", "苹果")) }
        listOf("米饭", "鸡蛋", "苹果").forEach { compose.onNodeWithText(it).performClick() }
        compose.onAllNodesWithText("鸡蛋")[1].performClick()   // [0] is the chip, [1] the draft row
        compose.onNodeWithText("鸡蛋 · 100 g").assertExists()
        // After 米饭's row goes, the selected food must still read 鸡蛋 at 100 g, not whichever row
        // moved into its position.
        compose.onAllNodesWithContentDescription("删除")[0].performClick()   // 米饭
        compose.onNodeWithText("鸡蛋 · 100 g").assertExists()
    }
}
