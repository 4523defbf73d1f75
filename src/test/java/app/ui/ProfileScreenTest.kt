/*
 * Drives profileScreen with a starting profile and checks the live target line and the save path.
 * The expected text is built from NutritionGoals.targetKcal formatted with no decimals, so the
 * test follows that calculation instead of fixed numbers. Saving is checked through the callback
 * value and by polling UserProfileStore until the stored profile changes.
 */
package app.ui

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Profile edit: the target follows the fields, and saving stores the profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test fun anEditedWeightChangesTheTargetAndIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        val before = UserProfile(heightCm = 175.0, weightKg = 80.0)
        // The expected profile differs from the start only in weight, so any other field the
        // screen alters fails the equality checks.
        val after = before.copy(weightKg = 70.0)
        var handed: UserProfile? = null
        compose.setContent { profileScreen(before, {}, { handed = it }) }
        compose.onNodeWithText("目标 ${"%.0f".format(NutritionGoals.targetKcal(before))} kcal/天", substring = true).assertExists()

        compose.onNodeWithText("体重 kg").performTextReplacement("70")
        // Replacing the weight field's text with 70 must recompute the target line to the value
        // targetKcal gives for 70 kg.
        compose.onNodeWithText("目标 ${"%.0f".format(NutritionGoals.targetKcal(after))} kcal/天", substring = true).assertExists()

        compose.onNodeWithText("保存").performScrollTo().performClick()
        // Waits on the stored weight because the save finishes after the click returns; the
        // callback value is compared once the store holds 70.0.
        compose.waitUntil(5_000) { UserProfileStore.load(app)?.weightKg == 70.0 }
        assertEquals(after, handed)
        assertEquals(after, UserProfileStore.load(app))
    }

    @Test fun tappingTheGenderPillSwitchesTheGenderThatIsSaved() {
        val app = RuntimeEnvironment.getApplication()
        compose.setContent { profileScreen(UserProfile(male = true), {}, {}) }
        // The pill shows the current gender, so tapping "男" must flip it to "女", and the wait
        // below expects male == false to be stored.
        compose.onNodeWithText("男").performClick()
        compose.onNodeWithText("女").assertExists()
        compose.onNodeWithText("保存").performScrollTo().performClick()
        compose.waitUntil(5_000) { UserProfileStore.load(app)?.male == false }
    }
}
