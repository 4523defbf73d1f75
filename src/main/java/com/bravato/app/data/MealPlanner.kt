/*
 * Builds a four-meal day plan that is reproducible: the date key and variant become the seed of
 * one Random, so the same inputs give the same plan. Daily calorie and protein targets are split
 * across meals by fixed shares and turned into grams from per-100 g values. One shared used set
 * makes later picks avoid staples, proteins and snacks already chosen that day. Each meal's
 * nutrition is computed lazily from its foods.
 */
package com.bravato.app.data

import app.form.FoodItem
import kotlin.random.Random

/**
 * 离线饮食计划生成器。
 *
 * 用本地规则 + 热量/蛋白目标给出当天的早/午/晚/加餐份量，
 * 可通过 [generate] 的 variant 重新随机一套。营养按本地 [NutritionCalculator] 折算。
 */
object MealPlanner {

    private val BREAKFAST_STAPLES = listOf("粥", "燕麦", "全麦面包", "包子", "玉米", "红薯")
    private val BREAKFAST_PROTEINS = listOf("鸡蛋", "牛奶", "豆浆", "酸奶")
    private val LUNCH_STAPLES = listOf("米饭", "红薯", "玉米", "馒头")
    private val MEAT_PROTEINS = listOf("鸡胸肉", "牛肉", "鱼肉", "虾", "猪肉", "豆腐")
    private val VEG = listOf("青菜", "西兰花", "白菜", "花椰菜")
    private val VEG2 = listOf("黄瓜", "番茄", "青菜", "西兰花")
    private val FRUIT = listOf("苹果", "香蕉")
    private val SNACKS = listOf("牛奶", "酸奶", "豆浆", "核桃", "花生", "苹果", "香蕉")

    /** 一餐中的一种食材（克重）。 */
    data class PlannedFood(val name: String, val grams: Double)

    /** 一餐：名称 + 食材列表 + 由 [NutritionCalculator] 折算的营养。 */
    data class PlannedMeal(val name: String, val foods: List<PlannedFood>) {
        // lazy computes the nutrition on first access and caches it per instance; since it is not
        // a constructor property, it plays no part in data-class equality.
        val nutrition: List<NutritionCalculator.ItemResult> by lazy {
            NutritionCalculator.compute(foods.map { FoodItem(it.name, it.grams) })
        }
    }

    /**
     * Prefers pool items not yet used today and falls back to the whole pool once all are used, so
     * it only fails on an empty pool. The choice is recorded so later meals steer away from it.
     */
    private fun pick(rnd: Random, used: MutableSet<String>, pool: List<String>): String {
        val preferred = pool.filter { it !in used }
        val chosen = (if (preferred.isNotEmpty()) preferred else pool).random(rnd)
        used.add(chosen)
        return chosen
    }

    private fun proteinGrams(name: String, targetProtein: Double): Double {
        val p100 = NutritionCalculator.nutritionOf(name)?.p ?: 8.0
        // Grams = target protein ÷ protein per 100 g × 100, with unknown foods assumed to have 8
        // g. For example, a 28 g target with 20 g/100 g gives 140 g. An unknown food gives 350 g,
        // which the default branch clamps to 220 g.
        val grams = targetProtein / p100 * 100
        return when (name) {
            "牛奶", "豆浆", "酸奶" -> grams.coerceIn(200.0, 300.0)
            "豆腐" -> grams.coerceIn(100.0, 250.0)
            "鸡蛋" -> grams.coerceIn(40.0, 80.0)
            else -> grams.coerceIn(80.0, 220.0)
        }
    }

    private fun stapleGrams(staple: String, targetKcal: Double): Double {
        // Same idea for calories, with 150 kcal/100 g as the fallback. For example, a 280 kcal
        // target at 140 kcal/100 g gives 200 g, clamped to 40–350 g.
        val kcal100 = NutritionCalculator.nutritionOf(staple)?.kcal ?: 150.0
        return (targetKcal / kcal100 * 100).coerceIn(40.0, 350.0)
    }

    /**
     * 生成某一天的饮食计划。
     *
     * @param dateKey   `"yyyy-M-d"`，用作随机种子使同一天稳定、不同天不同。
     * @param variant   变体序号，不同值得到不同搭配。
     * @return 早 / 午 / 晚 / 加餐 四餐。
     */
    fun generate(profile: UserProfile, dateKey: String, variant: Int): List<PlannedMeal> {
        // Needs at least three dash-separated numeric parts, otherwise destructuring or toInt
        // throws; any extra parts are ignored.
        val (y, m, d) = dateKey.split("-")
        // 372 = 12 × 31 and m·31 + d spans 32–403, so every valid date gets its own seed; for
        // example, y=1, m=2, d=3 gives 437.
        val seed = y.toInt() * 372L + m.toInt() * 31L + d.toInt()
        val rnd = Random(seed * 131L + variant * 977L)

        val kcal = NutritionGoals.targetKcal(profile)
        val protein = NutritionGoals.targetProteinG(profile)
        val used = mutableSetOf<String>()
        val meals = mutableListOf<PlannedMeal>()

        // 早餐：主食 + 蛋白，搭配水果。
        run {
            val staple = pick(rnd, used, BREAKFAST_STAPLES)
            val prot = pick(rnd, used, BREAKFAST_PROTEINS)
            // Fruit is not added to used, so the snack may repeat it.
            val frt = FRUIT.random(rnd)
            meals.add(
                PlannedMeal(
                    "早餐",
                    listOf(
                        PlannedFood(staple, stapleGrams(staple, kcal * 0.28 * 0.5)),
                        PlannedFood(prot, proteinGrams(prot, protein * 0.28)),
                        PlannedFood(frt, 150.0),
                    ),
                )
            )
        }

        // 午餐：主食 + 荤菜 + 两份蔬菜。
        run {
            val staple = pick(rnd, used, LUNCH_STAPLES)
            val meat = pick(rnd, used, MEAT_PROTEINS)
            val v1 = VEG.random(rnd); val v2 = VEG2.random(rnd)
            // VEG2 always holds items other than v1, so first never throws here; vegetables are
            // not tracked in used and may repeat at dinner.
            val veg2final = if (v2 == v1) VEG2.first { it != v1 } else v2
            meals.add(
                PlannedMeal(
                    "午餐",
                    listOf(
                        PlannedFood(staple, stapleGrams(staple, kcal * 0.38 * 0.45)),
                        PlannedFood(meat, proteinGrams(meat, protein * 0.38)),
                        PlannedFood(v1, 200.0), PlannedFood(veg2final, 150.0),
                    ),
                )
            )
        }

        // 晚餐：主食 + 荤菜 + 两份蔬菜。
        run {
            // Breakfast may already have taken 红薯 or 玉米 from this pool, so the used set can leave
            // fewer fresh staples for dinner.
            val staple = pick(rnd, used, LUNCH_STAPLES)
            val meat = pick(rnd, used, MEAT_PROTEINS)
            val v1 = VEG.random(rnd); val v2 = VEG2.random(rnd)
            val veg2final = if (v2 == v1) VEG2.first { it != v1 } else v2
            meals.add(
                PlannedMeal(
                    "晚餐",
                    listOf(
                        PlannedFood(staple, stapleGrams(staple, kcal * 0.26 * 0.4)),
                        PlannedFood(meat, proteinGrams(meat, protein * 0.26)),
                        PlannedFood(v1, 200.0), PlannedFood(veg2final, 150.0),
                    ),
                )
            )
        }

        // 加餐：一种轻食。
        run {
            // Excludes any breakfast drink or fruit staple already used; nuts get 15 g, fruit 150
            // g and drinks 250 g.
            val snack = SNACKS.filter { it !in used }.ifEmpty { SNACKS }.random(rnd)
            val grams = when (snack) {
                "核桃" -> 15.0; "苹果" -> 150.0; "花生" -> 15.0; "香蕉" -> 150.0
                else -> 250.0
            }
            meals.add(PlannedMeal("加餐", listOf(PlannedFood(snack, grams))))
        }

        // The list is always in the order breakfast, lunch, dinner, snack.
        return meals
    }
}
