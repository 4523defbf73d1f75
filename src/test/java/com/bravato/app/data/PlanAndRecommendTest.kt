/*
 * `MealPlanner.generate` builds a four-meal day from a profile, a date key and a variant number.
 * The same inputs give the same foods. `SmartRecommender` sizes a meal's food combo from the daily
 * target, the meal's share and kcal already eaten, and proposes exercise when intake is over
 * target.
 */
package com.bravato.app.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The day's meal plan (MealPlanner) and the smart food / exercise recommendations. */
@RunWith(RobolectricTestRunner::class)
class PlanAndRecommendTest {
    /**
     * `activity = 2` selects one of the NutritionGoals activity factors; ProfileTargetsTest shows
     * the clamping of out-of-range values.
     */
    private val profile = UserProfile(male = true, age = 30, heightCm = 175.0, weightKg = 70.0, activity = 2)

    /**
     * Repeating the date and variant must reproduce the plan, while at least one of variants 1 to
     * 5 must change it, so the variant changes the food choice.
     */
    @Test fun dayPlanHasFourMealsStablePerDayAndVariant() {
        val plan = MealPlanner.generate(profile, "2024-3-5", 0)
        assertEquals(listOf("早餐", "午餐", "晚餐", "加餐"), plan.map { it.name })
        assertEquals(plan.map { it.foods }, MealPlanner.generate(profile, "2024-3-5", 0).map { it.foods })
        assertTrue((1..5).any { v -> MealPlanner.generate(profile, "2024-3-5", v).map { it.foods } != plan.map { it.foods } })
        assertTrue(plan.all { m -> m.nutrition.sumOf { it.kcal } > 0 })
    }

    /**
     * For lunch, the remaining budget is `target × 0.38 − 100` eaten. The same seed must return
     * the same three-food combo. For dinner, eating 20 kcal over the 0.26 share sets `isOver`,
     * reports `overKcal` as 50 and offers five rescue items.
     */
    @Test fun foodRecommendationFillsTheMealBudgetOrRescues() {
        val target = NutritionGoals.targetKcal(profile)
        val rec = SmartRecommender.foodRecommendation(profile, "午餐", 0.38, 100.0, seed = 7)
        assertEquals(target * 0.38 - 100.0, rec.remainingKcal, 1e-9)
        assertEquals(3, rec.combo.size)
        assertEquals(rec.combo, SmartRecommender.foodRecommendation(profile, "午餐", 0.38, 100.0, seed = 7).combo)
        val over = SmartRecommender.foodRecommendation(profile, "晚餐", 0.26, target * 0.26 + 20, seed = 7)
        assertTrue(over.isOver)
        assertEquals(50.0, over.overKcal, 1e-9)
        assertEquals(5, over.rescue.size)
    }

    @Test fun exerciseRecommendationGivesRemediesWhenOver() {
        val target = NutritionGoals.targetKcal(profile)
        val rec = SmartRecommender.exerciseRecommendation(profile, target + 300, 0.0)
        assertEquals(300.0, rec.overKcal, 1e-9)
        // 快走 MET 5 at 70 kg = 6.125 kcal/min -> 300/6.125/5 = 9.8 -> 10 x 5 = 50 min
        assertEquals(SmartRecommender.ExerciseSuggestion("快走", 50.0, 6.125 * 50), rec.suggestions.first())
        // With nothing eaten and no exercise, the suggestion names are 快走 then 瑜伽.
        assertEquals(listOf("快走", "瑜伽"), SmartRecommender.exerciseRecommendation(profile, 0.0, 0.0).suggestions.map { it.name })
    }
}
