/*
 * `DietAnalysis.analyzeEntries` takes meal entries whose items are `name,grams` pairs joined by
 * `;`, plus a day count and an end date. It keeps only entries inside that window. Per-group grams
 * are averaged over the days that have records, not over the window length.
 * `DietAnalysis.suggestions` turns the result into text tips, and `DietAnalysis.group` assigns one
 * food name to a food group.
 */
package com.bravato.app.data

import com.bravato.app.data.DietAnalysis.DietEntry
import com.bravato.app.data.DietAnalysis.FoodGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** N-day diet analysis: record days, per-day group grams, meal split and tips. */
@RunWith(RobolectricTestRunner::class)
class DietAnalysisTest {
    /**
     * The 04-01 entry falls outside the window ending 05-07. Records exist on 05-01 and 05-03, so
     * every average divides by 2. Grain: 燕麦 50 + 米饭 200 + 米饭 100 = 350 / 2 = 175. Dairy: 250 / 2 =
     * 125. Fruit: 300 / 2 = 150. Vegetables: 200 / 2 = 100, which is below range and produces the
     * vegetable tip. Fruit is in range, so there is no fruit tip. 米饭, at 300 g in total, is the
     * top food.
     */
    @Test fun sevenDayAnalysisAveragesOverRecordedDays() {
        val r = DietAnalysis.analyzeEntries(listOf(
            DietEntry("2024-05-01", "早餐", "燕麦,50;牛奶,250"),
            DietEntry("2024-05-01", "午餐", "米饭,200;鸡胸肉,100;西兰花,200"),
            DietEntry("2024-05-03", "晚餐", "米饭,100;西瓜,300"),
            DietEntry("2024-04-01", "晚餐", "米饭,900"),   // outside the 7-day window
        ), 7, "2024-05-07")
        assertEquals(2, r.recordDays)
        assertEquals(175.0, r.groupGramsPerDay[FoodGroup.GRAIN]!!, 1e-9)
        assertEquals(125.0, r.groupGramsPerDay[FoodGroup.DAIRY]!!, 1e-9)
        assertEquals(150.0, r.groupGramsPerDay[FoodGroup.FRUIT]!!, 1e-9)
        // The per-meal split divides the average daily kcal, so its parts add up to `avgKcal`.
        assertEquals(r.avgKcal, r.mealSplit.values.sum(), 1e-9)
        assertEquals("米饭", r.topFoods.first().name)
        val tips = DietAnalysis.suggestions(r)
        assertTrue(tips.contains("蔬菜日均 100g，低于推荐 300–500g"))
        assertTrue(tips.none { it.startsWith("水果") })
    }

    @Test fun groupPutsMilkMelonAndCashewInTheirOwnGroups() {
        assertEquals(FoodGroup.DAIRY, DietAnalysis.group("牛奶"))
        assertEquals(FoodGroup.FRUIT, DietAnalysis.group("西瓜"))
        assertEquals(FoodGroup.NUT, DietAnalysis.group("腰果"))
        assertEquals(FoodGroup.MEAT_EGG, DietAnalysis.group("牛肉"))
        assertEquals(FoodGroup.VEG, DietAnalysis.group("黄瓜"))
        // The name contains the egg word, yet it is expected in GRAIN and not in MEAT_EGG.
        assertEquals(FoodGroup.GRAIN, DietAnalysis.group("鸡蛋饼"))
    }

    /**
     * With no entries, the prompt to record meals is the only suggestion.
     */
    @Test fun noRecordsGiveOnlyThePrompt() {
        val r = DietAnalysis.analyzeEntries(emptyList(), 7, "2024-05-07")
        assertEquals(listOf("还没有记录，记几餐后来看分析"), DietAnalysis.suggestions(r))
    }

    /**
     * Six foods, each expected in a different group, are spread over two meals on the same day.
     * The score is counted over the whole day's groups, giving 6, which is high enough that no
     * diversity tip appears.
     */
    @Test fun diversityCountsTheGroupsOfWholeDays() {
        val r = DietAnalysis.analyzeEntries(listOf(
            DietEntry("2024-05-01", "早餐", "燕麦,50;牛奶,250;苹果,200"),
            DietEntry("2024-05-01", "午餐", "鸡胸肉,100;西兰花,200;豆腐,100"),
        ), 7, "2024-05-07")
        assertEquals(6.0, r.dds, 1e-9)
        assertTrue(DietAnalysis.suggestions(r).none { it.startsWith("膳食多样性") })
    }
}
