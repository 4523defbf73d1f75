/*
 * Renders MeScreen with hand-built profiles and checks the figures derived from them. The BMI test
 * needs no stored data. The goal test seeds the weight table first, because its progress line uses
 * stored weight records as well as the profile's current and target weights.
 */
package app.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.UserProfile
import com.bravato.app.data.WeightRecord
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Me tab: the body tiles come from the profile. */
@RunWith(RobolectricTestRunner::class)
class MeScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test fun showsBmiFromTheProfile() {
        // 81 kg at 180 cm: 81 / 1.8² = 25.0.
        compose.setContent { MeScreen(null, UserProfile(heightCm = 180.0, weightKg = 81.0), {}, {}, {}, {}, {}, {}, {}) }
        compose.onNodeWithText("BMI").assertExists()
        compose.onNodeWithText("25.0").assertExists()
        // The screen is given a null account, and the signed-out label is expected alongside the
        // body tiles.
        compose.onNodeWithText("未登录").assertExists()
    }

    @Test fun goalProgressRunsFromTheEarliestWeightOfTheLast90Days() {
        // Uses the shared app database; deleteAll first so only the two seeded records fall in the
        // 90-day window.
        val dao = AppDatabase.get(RuntimeEnvironment.getApplication()).weightRecordDao()
        runBlocking {
            dao.deleteAll()
            // createdAt only tells the rows apart; the dates put one reading 30 days back, inside
            // the window, and one today.
            dao.insert(WeightRecord(createdAt = 1, date = LocalDate.now().minusDays(30).toString(), kg = 84.0))
            dao.insert(WeightRecord(createdAt = 2, date = LocalDate.now().toString(), kg = 80.0))
        }
        compose.setContent { MeScreen(null, UserProfile(weightKg = 80.0, targetWeightKg = 70.0), {}, {}, {}, {}, {}, {}, {}) }
        // 84 → 80 kg: 4 of the 14 kg to the target; no loss this week, and still above the target.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("已变化 4.0kg").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("已达成目标").assertDoesNotExist()
    }
}
