/*
 * Seeds the meal table with two meals, one today and one ten days back, then composes
 * DietAnalysisContent and reads each food group's grams against its recommended range. The default
 * range counts only today's rice and broccoli, and after switching to 近 30 天 the apple is included
 * and the daily figures change.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.MealRecord
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Diet analysis: the recorded meals' foods and food groups, per range. */
@RunWith(RobolectricTestRunner::class)
class DietAnalysisScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The nutrient totals are zeros; the gram figures the test checks match the name,grams pairs
     * in items, which are separated by ';'.
     */
    private fun meal(date: LocalDate, items: String) =
        MealRecord(createdAt = date.toEpochDay(), date = date.toString(), mealType = "午餐", itemsJson = items, kcalTotal = 0.0, proteinG = 0.0, fatG = 0.0, carbsG = 0.0)

    @Test fun showsTheFoodGroupsOfTheRecordedMealsAndOlderOnesIn30Days() {
        val dao = AppDatabase.get(app).mealRecordDao()
        runBlocking {
            // Clearing first leaves today's meal and the ten-day-old one as the only rows the
            // screen can count.
            dao.deleteAll()
            dao.insert(meal(LocalDate.now(), "米饭,250;西兰花,100"))
            dao.insert(meal(LocalDate.now().minusDays(10), "苹果,200"))
        }
        compose.setContent { DietAnalysisContent(app, mutableStateOf(null), mutableStateOf(null), mutableStateOf(null))() }
        // Waiting for 膳食质量 gives the meals time to load before the group figures are read.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("膳食质量").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("谷薯").performScrollTo()
        // Today alone: 250 g of 米饭 in the 200–300 g line, 100 g of 西兰花 in the 300–500 g line, and
        // 0 g in the 200–350 g line because the apple is ten days old.
        compose.onNodeWithText("250g / 推荐 200–300g").assertExists()
        compose.onNodeWithText("100g / 推荐 300–500g").assertExists()
        compose.onNodeWithText("0g / 推荐 200–350g").assertExists()

        compose.onNodeWithText("近 30 天").performScrollTo().performClick()
        // two record days: 250 g of grain and 200 g of fruit a day become 125 g and 100 g
        compose.onNodeWithText("125g / 推荐 200–300g").performScrollTo().assertExists()
        compose.onNodeWithText("100g / 推荐 200–350g").assertExists()
    }
}
