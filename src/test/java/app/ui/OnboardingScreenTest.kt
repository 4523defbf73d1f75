/*
 * Walks the onboarding questionnaire by tapping one option per step and checks the UserProfile
 * handed to the callback. Each tap waits for its label first, since a step's controls appear only
 * after the previous answer. The men's path also checks that UserProfileStore holds the same
 * profile and that the 增肌 answer puts targetKcal above tdee. The women's path checks the step
 * counter shows ten steps and that the cycle answers land in the profile.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The questionnaire: the men's seven steps end in a saved profile with daily targets. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    private val compose = mainThreadComposeRule()
    /**
     * ComposeHost wraps the compose rule, so the host is in place before content is set.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ComposeHost()).around(compose)

    /** Waits for [text] (the next step's control) and taps it. */
    private fun tap(text: String) {
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test fun completedOnboardingSavesAProfileWithTargets() {
        val ctx = RuntimeEnvironment.getApplication()
        var done: UserProfile? = null
        compose.setContent { onboardingScreen { done = it } }
        tap("男生")
        tap("25 岁")
        tap("170 cm")
        tap("60 kg")
        tap("跳过，我不确定")
        // The label is taken from NutritionGoals.ACTIVITY_NAMES, so the test follows that list;
        // index 2 must come back as activity = 2.
        tap(NutritionGoals.ACTIVITY_NAMES[2])
        tap("增肌")
        tap("全部吃回")
        tap("完成，开始记录")
        compose.waitUntil(5_000) { done != null && UserProfileStore.load(ctx) != null }
        val expected = UserProfile(male = true, age = 25, heightCm = 170.0, weightKg = 60.0, bodyFatPct = null,
            activity = 2, fatLoss = false, eatBackRatio = 1.0)
        assertEquals(expected, done)
        assertEquals(expected, UserProfileStore.load(ctx))
        // For this 25-year-old, 170 cm, 60 kg profile the gain goal must give a daily target above
        // its TDEE.
        assertTrue(NutritionGoals.targetKcal(expected) > NutritionGoals.tdee(expected))
    }

    @Test fun womenAnswerTenStepsAndTheCycleIsKept() {
        var done: UserProfile? = null
        compose.setContent { onboardingScreen { done = it } }
        tap("女生")
        // Choosing 女生 raises the total to ten steps, shown as "2 / 10" on the next step.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("2 / 10")).fetchSemanticsNodes().isNotEmpty() }
        // Answers in order: age, height, weight, body-fat skip, period length, cycle length, the
        // current year, then activity; the assertion expects a 28-day cycle, 5 period days and
        // today as the last start.
        listOf("25 岁", "170 cm", "60 kg", "跳过，我不确定", "5 天", "28 天", "${LocalDate.now().year} 年",
            NutritionGoals.ACTIVITY_NAMES[1], "完成，开始记录").forEach(::tap)
        compose.waitUntil(5_000) { done != null }
        assertEquals(Triple(28, 5, LocalDate.now().toString()), done!!.let { Triple(it.cycleLengthDays, it.periodDays, it.lastPeriodStart) })
        assertEquals(false, done!!.male)
    }
}
