/*
 * Turns a user profile and logged intake into per-meal food suggestions and exercise suggestions.
 * Meal shares come from DEFAULT_MEAL_WEIGHTS or from mealWeightsFromHistory. foodRecommendation
 * multiplies the daily target by one share, then either sizes a seeded three-food combo through
 * planCombo and sizeTo, or returns fixed low-calorie rescue foods. exerciseRecommendation compares
 * the day's intake with the target plus eaten-back exercise and, when over, converts the surplus
 * into rounded durations through ExerciseCatalog. All portions are priced by NutritionCalculator,
 * and the object holds no mutable state.
 */
package com.bravato.app.data

import app.form.FoodItem
import kotlin.random.Random

/** 智能推荐引擎：按餐次预算推荐食物组合，按当日热量盈余推荐运动 */
object SmartRecommender {

    private val MEAL_TYPES = listOf("早餐", "午餐", "晚餐", "加餐")

    /** 默认「分餐 kcal 预算占比」：午餐 38% / 早餐 28% / 晚餐 26% / 加餐 8% */
    val DEFAULT_MEAL_WEIGHTS = mapOf(
        "早餐" to 0.28, "午餐" to 0.38, "晚餐" to 0.26, "加餐" to 0.08
    )

    /**
     * 由各餐次实测平均 kcal 推出分餐占比：
     * 总和 < 200kcal 时回退默认占比；否则有实测（>0）的餐次用实测占比，
     * 其余餐次按默认占比的相对比例分摊剩余份额。
     *
     * @param avgByMealType 各餐次每日平均 kcal
     * @return { 餐次 = 占比 }
     */
    fun mealWeightsFromHistory(avgByMealType: Map<String, Double>): Map<String, Double> {
        val total = avgByMealType.values.sum()
        if (total < 200.0) return DEFAULT_MEAL_WEIGHTS
        // Shares are divided by the full total, including keys outside the four default meals.
        // With non-negative inputs, the measured shares sum to 1, so unmeasured meals end up with
        // 0. Example: {早餐 300, 午餐 700} gives 0.3 and 0.7 with remainingShare 0, so 晚餐 and 加餐 get
        // 0.
        val measured = avgByMealType.filterValues { it > 0 }.mapValues { it.value / total }
        val measuredBudget = measured.values.sum()
        val remainingShare = if (1.0 - measuredBudget < 0.0) 0.0 else 1.0 - measuredBudget
        val defaultSum = DEFAULT_MEAL_WEIGHTS.filterKeys { it !in measured }.values.sum()
        // The result always has exactly the four default keys; measured keys not among them are
        // dropped.
        return DEFAULT_MEAL_WEIGHTS.mapValues { (k, v) ->
            when {
                measured[k] != null -> measured[k]!!                       // 有实测用实测占比
                defaultSum > 0 -> v / defaultSum * remainingShare
                else -> v
            }
        }
    }

    /**
     * When isOver is true, combo is empty and rescue is filled; otherwise it is the reverse and
     * overKcal is 0. remainingKcal may be negative.
     */
    data class FoodRec(
        val mealType: String, val budgetKcal: Double, val eatenKcal: Double,
        val remainingKcal: Double, val combo: List<Suggestion>,
        val isOver: Boolean, val overKcal: Double, val rescue: List<Suggestion>
    )
    data class Suggestion(val name: String, val grams: Double, val kcal: Double, val proteinG: Double)

    /**
     * overKcal is the raw surplus, so it is zero or negative when the day is not over.
     */
    data class ExerciseRec(val overKcal: Double, val suggestions: List<ExerciseSuggestion>)
    data class ExerciseSuggestion(val name: String, val minutes: Double, val kcalBurned: Double)

    private fun exSug(name: String, minutes: Double, weightKg: Double): ExerciseSuggestion {
        /**
         * An exercise name missing from the catalog still yields a suggestion, with 0 kcal burned.
         */
        val e = ExerciseCatalog.ALL.firstOrNull { it.name == name }
            ?: return ExerciseSuggestion(name, minutes, 0.0)
        return ExerciseSuggestion(name, minutes, ExerciseCatalog.kcal(e, minutes, weightKg))
    }

    /** 弥补方案（超标时）：从 overKcal 反算运动时长，取前 3 项合理时长（≥10min · 5 分钟取整）。
     *  分钟 = round(overKcal / kcalPerMin / 5.0) * 5.0。 */
    private fun buildRemedies(over: Double, weightKg: Double): List<ExerciseSuggestion> {
        val candidates = listOf("快走", "慢跑（8km/h）", "游泳（自由泳）", "骑行（中速）", "跳绳")
        // Candidates stay in list order after filtering, so take(3) favours earlier entries.
        return candidates.mapNotNull { name ->
            val e = ExerciseCatalog.ALL.firstOrNull { it.name == name } ?: return@mapNotNull null
            val kcalPerMin = ExerciseCatalog.kcalPerMinute(e.met, weightKg)
            if (kcalPerMin <= 0.0) return@mapNotNull null
            // Example: a surplus of 300 at 5 kcal/min gives 300/5/5 = 12, so 60 minutes. A surplus
            // of 40 at 8 kcal/min rounds to 5 minutes and is dropped on the next line.
            val minutes = kotlin.math.round(over / kcalPerMin / 5.0) * 5.0 // 5 分钟取整
            if (minutes < 10.0) return@mapNotNull null
            ExerciseSuggestion(name, minutes, kcalPerMin * minutes)
        }.take(3)
    }

    /** 运动推荐：今日摄入 vs 目标（含 eatBackRatio 回吃的运动消耗），超标给弥补方案，否则给日常轻运动 */
    fun exerciseRecommendation(profile: UserProfile, dayEatenKcal: Double, exerciseKcalToday: Double): ExerciseRec {
        val target = NutritionGoals.targetKcal(profile)
        // Example: target 1800, eatBackRatio 0.5, 200 kcal exercised and 2000 eaten gives 2000 −
        // 1900 = 100, so remedies are built.
        val clearedKcal = dayEatenKcal - (target + profile.eatBackRatio * exerciseKcalToday)
        return if (clearedKcal > 0) {
            // 超标：取前 3 项合理时长的弥补
            ExerciseRec(clearedKcal, buildRemedies(clearedKcal, profile.weightKg))
        } else {
            ExerciseRec(clearedKcal, listOf(
                exSug("快走", 20.0, profile.weightKg),
                exSug("瑜伽", 15.0, profile.weightKg),
            ))
        }
    }

    /** 饮食推荐：按餐次占比算出本餐预算，剩余 >30kcal 时按 seed 生成确定性的食物组合，
     *  否则标记超标并给出低热量救场食物。periodPhase 调整预算并可替换候选食物池。 */
    fun foodRecommendation(profile: UserProfile, mealType: String, mealWeight: Double,
                           mealEatenKcal: Double, seed: Long = 0,
                           periodPhase: String? = null): FoodRec {
        val target = NutritionGoals.targetKcal(profile)
        // Example: target 1800 with zero phase delta and weight 0.38 gives a 684 kcal budget.
        val budget = (target + PeriodNutrition.kcalDelta(periodPhase)) * mealWeight
        val remaining = budget - mealEatenKcal
        val override = PeriodNutrition.foodPoolOverride(periodPhase)
        return if (remaining > 30) {
            FoodRec(mealType, budget, mealEatenKcal, remaining, planCombo(remaining, seed, override), false, 0.0, emptyList())
        } else {
            // The surplus is measured from the 30 kcal threshold, not from the budget: remaining
            // 20 gives overKcal 10, and remaining −100 gives 130.
            val shortfall = 30 - remaining
            val over = if (shortfall < 0.0) 0.0 else shortfall
            FoodRec(mealType, budget, mealEatenKcal, remaining, emptyList(), true, over, rescueFoods())
        }
    }

    // 默认组合的候选池：主食 / 蛋白 / 蔬菜
    private val STAPLES = listOf("米饭", "燕麦", "红薯", "玉米", "全麦面包", "馒头")
    private val PROTEINS = listOf("鸡胸肉", "鸡蛋", "鱼肉", "虾", "豆腐", "牛肉")
    private val VEGS = listOf("西兰花", "青菜", "番茄", "黄瓜", "冬瓜")
    // 超标时的低热量救场食物
    private val RESCUE = listOf("黄瓜", "番茄", "冬瓜", "西兰花", "紫菜蛋花汤")

    private fun rescueFoods(): List<Suggestion> =
        RESCUE.map { nutrition(it, if (it == "紫菜蛋花汤") 250.0 else 200.0) }

    /** 食物组合：有 pool 时按 seed 洗牌取前 3，否则从主食/蛋白/蔬菜池各抽 1；
     *  三项分别按剩余 kcal 的 45% / 40% / 15% 定克数。同 seed 同结果。 */
    private fun planCombo(remaining: Double, seed: Long,
                          pool: List<String>? = null): List<Suggestion> {
        // A fixed seed gives the same draw sequence, so identical inputs always produce the same
        // combo.
        val rng = Random(seed)
        return if (pool != null && pool.isNotEmpty()) {
            val picks = pool.toMutableList()
            // Fisher–Yates 原地洗牌
            for (i in picks.lastIndex downTo 1) {
                val j = rng.nextInt(0, i + 1)
                // set returns the old value at i, so this single line swaps picks[i] and picks[j].
                picks[j] = picks.set(i, picks[j])
            }
            // The pool needs at least three entries, since top[2] is read.
            val top = picks.take(3)
            listOf(sizeTo(top[0], remaining * 0.45, 40.0, 350.0),
                   sizeTo(top[1], remaining * 0.40, 40.0, 250.0),
                   sizeTo(top[2], remaining * 0.15, 50.0, 300.0))
        } else {
            // 默认组合 = 主食 + 蛋白 + 蔬菜
            listOf(sizeTo(STAPLES.random(rng), remaining * 0.45, 40.0, 350.0),
                   sizeTo(PROTEINS.random(rng), remaining * 0.40, 40.0, 250.0),
                   sizeTo(VEGS.random(rng), remaining * 0.15, 50.0, 300.0))
        }
    }

    private fun sizeTo(name: String, targetKcal: Double, minG: Double, maxG: Double): Suggestion {
        // Foods without nutrition data are sized as if they had 100 kcal per 100 g.
        val per100 = NutritionCalculator.nutritionOf(name)?.kcal ?: 100.0
        // Example: a 300 kcal target at 130 kcal/100 g gives about 231 g, inside 40–350. A small
        // target is raised to minG, so the combo can exceed the remaining kcal.
        val g = (targetKcal / per100 * 100).coerceIn(minG, maxG)
        return nutrition(name, g)
    }

    private fun nutrition(name: String, grams: Double): Suggestion {
        // Only the first result is used, matching the single item passed in.
        val r = NutritionCalculator.compute(listOf(FoodItem(name, grams))).first()
        return Suggestion(name, grams, r.kcal, r.proteinG)
    }
}
