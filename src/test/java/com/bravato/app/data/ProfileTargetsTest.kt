/*
 * `UserProfileStore.save` completes in the background. Its `version` flow rises when the write
 * lands, and `saveAndWait` waits for that rise before loading. NutritionGoals derives BMR, target
 * kcal, protein and a day target that includes exercise. Mifflin-St Jeor is used unless a body-fat
 * figure selects Katch-McArdle.
 */
package com.bravato.app.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Profile persistence (UserProfileStore) and the daily targets derived from it (NutritionGoals). */
@RunWith(RobolectricTestRunner::class)
class ProfileTargetsTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    /**
     * The version is read before saving, so a rise that happens at once is still seen. The 5 s
     * timeout makes a write that never lands fail the test instead of hanging it.
     */
    private fun saveAndWait(p: UserProfile) = runBlocking {
        val before = UserProfileStore.version.value
        UserProfileStore.save(ctx, p)
        withTimeout(5_000) { UserProfileStore.version.first { it > before } }
    }

    @Test fun savedProfileGivesDailyTargets() {
        UserProfileStore.clear(ctx)
        saveAndWait(UserProfile(male = true, age = 30, heightCm = 170.0, weightKg = 65.0, activity = 1, fatLoss = true))
        val p = UserProfileStore.load(ctx)!!
        // Mifflin-St Jeor: 10*65 + 6.25*170 - 5*30 + 5 = 1567.5; x1.375 activity; x0.8 fat loss
        assertEquals(1567.5, NutritionGoals.bmr(p), 1e-9)
        // 1567.5 × 1.375 = 2155.3125, and × 0.8 = 1724.25.
        assertEquals(1724.25, NutritionGoals.targetKcal(p), 1e-9)
        // 130 g of protein for 65 kg is 2 g per kg for this profile.
        assertEquals(130.0, NutritionGoals.targetProteinG(p), 1e-9)
        // Half of the 200 kcal burned is added to the day's target.
        assertEquals(1724.25 + 0.5 * 200, NutritionGoals.dayTargetKcal(p, 200.0), 1e-9)
    }

    @Test fun cycleFieldsSurviveSaveAndLoad() {
        UserProfileStore.clear(ctx)
        val p = UserProfile(male = false, age = 28, cycleLengthDays = 30, periodDays = 6, lastPeriodStart = "2024-05-01")
        saveAndWait(p)
        assertEquals(p, UserProfileStore.load(ctx))
    }

    @Test fun bodyFatSelectsKatchMcArdleAndActivityIsClamped() {
        val p = UserProfile(weightKg = 80.0, bodyFatPct = 20.0, activity = 9, fatLoss = false)
        // (1 - 0.2) * 80 * 21.6 + 370 = 1752.4; activity 9 uses the top factor 1.9; x1.1 gain
        assertEquals(1752.4, NutritionGoals.bmr(p), 1e-9)
        assertEquals(1752.4 * 1.9 * 1.1, NutritionGoals.targetKcal(p), 1e-9)
        // A body fat of 70 % gives the same BMR as no value, so that figure does not select
        // Katch-McArdle.
        assertEquals(NutritionGoals.bmr(p.copy(bodyFatPct = null)), NutritionGoals.bmr(p.copy(bodyFatPct = 70.0)), 1e-9)
    }
}
