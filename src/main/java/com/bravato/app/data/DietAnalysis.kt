/*
 * Turns a window of meal-log entries ending at `today` into a diet summary and tip texts.
 * `analyze` loads entries from MealLogStore and passes them to `analyzeEntries`. `analyzeEntries`
 * filters the entries to the window, parses each entry's items into name/gram pairs and attaches
 * kcal to each item. From those items it derives the top foods, macro energy ratios, per-meal
 * kcal, a diversity score and grams per food group. Daily averages divide by the number of
 * distinct logged dates, not by `days`. `group` classifies a food by keyword, `groupLabel` names
 * each group, and `suggestions` checks a Result against fixed thresholds.
 */
package com.bravato.app.data

import com.bravato.app.store.MealLogStore
import com.bravato.app.store.addDays
import app.form.FoodItem
import kotlin.math.roundToInt

/**
 * 饮食组成分析（基于已有 Nutrition 字段）。
 *
 * 输入：一段日期内的记录项（日期 / 餐次 / 食物名列表）。
 * 输出：汇总与建议 —— 营养成分占比、食物种类分布、饮食多样性、餐次分配、最常吃食物。
 */
object DietAnalysis {

    /**
     * Nine real categories plus OTHER, which collects names that match no keyword and is left out
     * of the diversity count.
     */
    enum class FoodGroup { GRAIN, VEG, FRUIT, MEAT_EGG, FISH, DAIRY, BEAN, NUT, OIL_SUGAR, OTHER }

    data class DietEntry(val date: String, val mealType: String, val itemsJson: String)

    /**
     * `times` counts item rows across all meals, so eating the same food twice in one day adds 2.
     */
    data class FoodAgg(val name: String, val times: Int, val totalGrams: Double, val totalKcal: Double)

    /**
     * The three ratios are fractions such as 0.12, not percentages; `suggestions` multiplies by
     * 100 for display.
     */
    data class Result(
        val days: Int,
        val recordDays: Int,
        val avgKcal: Double,
        val topFoods: List<FoodAgg>,
        val proteinRatio: Double,   // 占比（占总供能）
        val fatRatio: Double,
        val carbsRatio: Double,
        val mealSplit: Map<String, Double>, // 餐次 -> 平均 kcal/天
        val dds: Double,                    // 平均多样性
        val groupGramsPerDay: Map<FoodGroup, Double>
    )

    /** 各类食物日均推荐克数范围 */
    val GROUP_TARGET: Map<FoodGroup, ClosedFloatingPointRange<Double>> = mapOf(
        FoodGroup.GRAIN to 200.0..300.0,
        FoodGroup.VEG to 300.0..500.0,
        FoodGroup.FRUIT to 200.0..350.0,
        FoodGroup.MEAT_EGG to 120.0..200.0,
        FoodGroup.DAIRY to 250.0..400.0
    )

    /** 便于操作：从 MealLogStore 拿指定天数范围 */
    fun analyze(store: KVStore, days: Int, today: String): Result {
        /**
         * The window includes both ends, so days = 7 starts six days before today.
         */
        val start = addDays(today, -(days - 1))
        val entries = MealLogStore.rangeEntries(store, start, today)
            .map { DietEntry(it.date, it.mealType, it.itemsJson) }
        return analyzeEntries(entries, days, today)
    }

    fun analyzeEntries(entriesIn: List<DietEntry>, days: Int, today: String): Result {
        data class Item(val date: String, val meal: String, val name: String, val grams: Double, val kcal: Double)

        val start = addDays(today, -(days - 1))
        // Dates are compared as strings, so this window test only holds when date strings sort in
        // calendar order. With days = 0 the start is the day after today, and every entry is
        // dropped.
        val entries = entriesIn.filter { it.date >= start && it.date <= today }
        val items = entries.flatMap { e ->
            ItemsJson.parse(e.itemsJson).map { Item(e.date, e.mealType, it.first, it.second.toDouble(), 0.0) }
        }
        // 补 kcal（方便按餐次计算）
        val itemsWithKcal = items.map { a ->
            val n = NutritionCalculator.nutritionOf(a.name)
            // A food that NutritionCalculator does not know is counted at 120 kcal per 100 g, so
            // 150 g becomes 180 kcal.
            val kcal = a.grams / 100.0 * (if (n != null) n.kcal else 120.0)
            a.copy(kcal = kcal)
        }
        // 建议为日均口径：按“实际记录天数”（而非自然天数）计算，避免稀疏记录被稀释。
        val recordDays = entries.map { it.date }.distinct().size
        // With no entries the divisor is 1, so every per-day average comes out 0 rather than
        // dividing by zero.
        val daySpan = recordDays.coerceAtLeast(1)

        // 1) 最常吃食物（按总热量降序）
        val foodAgg = itemsWithKcal.groupBy { it.name }.map { (name, rows) ->
            FoodAgg(name, rows.size, rows.sumOf { it.grams }, rows.sumOf { it.kcal })
        }.sortedByDescending { it.totalKcal }   // 按总热量从高到低排列

        // 2) 营养成分占比（总供能占比）
        val rs = NutritionCalculator.compute(itemsWithKcal.map { FoodItem(it.name, it.grams) })
        // These totals come from NutritionCalculator, not from the item kcal that include the
        // 120-kcal fallback. The three ratios therefore need not sum to 1 or match avgKcal.
        val totals = NutritionCalculator.totals(rs)
        // The floor of 1 kcal stops division by zero when nothing is logged.
        val kcalSafe = totals.kcal.coerceAtLeast(1.0)
        // Uses 4 kcal/g for protein and carbs and 9 kcal/g for fat, e.g. 60 g protein at 2000 kcal
        // gives 240 / 2000 = 0.12.
        val proteinRatio = totals.proteinG * 4 / kcalSafe
        val fatRatio = totals.fatG * 9 / kcalSafe
        val carbsRatio = totals.carbsG * 4 / kcalSafe

        // 3) 餐次分配（平均每天的 kcal）
        val mealSplit = itemsWithKcal.groupBy { it.meal.ifBlank { "加餐" } }
            .mapValues { (_, rows) -> rows.sumOf { it.kcal } / daySpan }

        // 4) 饮食多样性（每天覆盖的食物类别数的平均值）
        val perDayCategories = entries.groupBy { it.date }.map { (_, dayEntries) ->
            dayEntries.flatMap { e -> ItemsJson.parse(e.itemsJson).map { group(it.first) } }
                .filter { it != FoodGroup.OTHER }.distinct().size
        }
        // This averages over days: all entries (meals) of one date are merged before counting, so a
        // day logged as three meals adds one value. OTHER is excluded, so each value is at most 9.
        val dds = if (perDayCategories.isEmpty()) 0.0 else perDayCategories.sum().toDouble() / perDayCategories.size

        // 5) 各类食物日均克数（以实际记录天数做日均）
        val groupGrams = itemsWithKcal.groupBy { group(it.name) }
            .mapValues { (_, rows) -> rows.sumOf { it.grams } / daySpan }

        // 总 kcal（用于展示）
        val totalKcal = itemsWithKcal.sumOf { it.kcal }

        // Only the ten foods with the highest total kcal are kept. `avgKcal` equals the sum of the
        // mealSplit values.
        return Result(
            days = days,
            recordDays = recordDays,
            avgKcal = totalKcal / daySpan,
            topFoods = foodAgg.take(10),
            proteinRatio = proteinRatio,
            fatRatio = fatRatio,
            carbsRatio = carbsRatio,
            mealSplit = mealSplit,
            dds = dds,
            groupGramsPerDay = groupGrams
        )
    }

    /** 食物粗分类（关键词匹配，按类别顺序取第一个命中的类别） */
    fun group(name: String): FoodGroup {
        val kws = mapOf(
            FoodGroup.GRAIN to listOf("米","面","粥","燕麦","面包","馒头","包子","红薯","玉米","土豆","薯","饼","粉"),
            FoodGroup.VEG to listOf("青菜","菜","菠菜","西兰花","白菜","黄瓜","番茄","西红柿","生菜","萝卜","菇","笋","瓜","芹菜","青椒","茄子"),
            FoodGroup.FRUIT to listOf("苹果","香蕉","橙","梨","葡萄","西瓜","芒果","莓","果"),
            FoodGroup.MEAT_EGG to listOf("鸡","鸭","猪","牛","羊","肉","蛋"),
            FoodGroup.FISH to listOf("鱼","虾","蟹","贝","海鲜"),
            FoodGroup.DAIRY to listOf("奶","酸奶","乳"),
            FoodGroup.BEAN to listOf("豆","豆腐","豆浆"),
            FoodGroup.NUT to listOf("核桃","花生","坚果","杏仁","瓜子","芝麻","腰果","开心果"),
            FoodGroup.OIL_SUGAR to listOf("油","糖","酱","蜂蜜","巧克力")
        )
        // The fixed order of these checks decides overlaps. 西瓜 matches FRUIT before VEG's 瓜, 瓜子
        // matches NUT first, 牛奶 matches DAIRY before MEAT_EGG's 牛, and 土豆 matches GRAIN before
        // BEAN.
        if (kws[FoodGroup.GRAIN].orEmpty().any { name.contains(it) }) return FoodGroup.GRAIN
        if (kws[FoodGroup.NUT].orEmpty().any { name.contains(it) }) return FoodGroup.NUT
        if (kws[FoodGroup.FRUIT].orEmpty().any { name.contains(it) }) return FoodGroup.FRUIT
        if (kws[FoodGroup.VEG].orEmpty().any { name.contains(it) }) return FoodGroup.VEG
        if (kws[FoodGroup.DAIRY].orEmpty().any { name.contains(it) }) return FoodGroup.DAIRY
        if (kws[FoodGroup.MEAT_EGG].orEmpty().any { name.contains(it) }) return FoodGroup.MEAT_EGG
        if (kws[FoodGroup.FISH].orEmpty().any { name.contains(it) }) return FoodGroup.FISH
        if (kws[FoodGroup.BEAN].orEmpty().any { name.contains(it) }) return FoodGroup.BEAN
        if (kws[FoodGroup.OIL_SUGAR].orEmpty().any { name.contains(it) }) return FoodGroup.OIL_SUGAR
        return FoodGroup.OTHER
    }

    fun groupLabel(g: FoodGroup): String = when (g) {
        FoodGroup.GRAIN -> "谷薯"; FoodGroup.VEG -> "蔬菜"; FoodGroup.FRUIT -> "水果"
        FoodGroup.MEAT_EGG -> "肉蛋"; FoodGroup.FISH -> "鱼虾"; FoodGroup.DAIRY -> "奶类"
        FoodGroup.BEAN -> "豆类"; FoodGroup.NUT -> "坚果"; FoodGroup.OIL_SUGAR -> "油糖"; FoodGroup.OTHER -> "其他"
    }

    /** 根据分析结果生成文字建议 */
    fun suggestions(r: Result): List<String> {
        val tips = mutableListOf<String>()
        // Returns only the empty-log message, so no threshold below is checked for a window with
        // no records.
        if (r.recordDays == 0) return listOf("还没有记录，记几餐后来看分析")
        if (r.proteinRatio < 0.10) tips.add("蛋白供能比 ${(r.proteinRatio * 100).roundToInt()}% 偏低（推荐 10–20%），可加鸡胸/鱼虾/豆制品")
        if (r.fatRatio > 0.35) tips.add("脂肪供能比偏高（推荐 20–30%），减少油炸与肥肉")
        if (r.carbsRatio > 0.65) tips.add("碳水供能比偏高（推荐 50–65%），主食适当减量")
        val veg = r.groupGramsPerDay[FoodGroup.VEG] ?: 0.0
        // The tip fires below 200 g, under the 300–500 g range it quotes, so 250 g a day gives no
        // tip.
        if (veg < 200) tips.add("蔬菜日均 ${veg.roundToInt()}g，低于推荐 300–500g")
        val fruit = r.groupGramsPerDay[FoodGroup.FRUIT] ?: 0.0
        if (fruit < 150) tips.add("水果吃得少，加一份 200g 左右的水果")
        // The divisor is 9 because OTHER is never counted.
        if (r.dds < 6) tips.add("膳食多样性 ${r.dds.roundToInt()}/9 类，每天尽量覆盖更多种类")
        val dinner = r.mealSplit["晚餐"] ?: 0.0
        // The dinner share is taken from the per-meal totals, e.g. dinner 900 of 1800 kcal is 0.5,
        // above 0.45.
        if (dinner > r.mealSplit.values.sum() * 0.45) tips.add("晚餐占比过高（>45%），热量往早午餐匀一匀")
        // The praise line appears only when no threshold above was crossed.
        if (tips.isEmpty()) return listOf("结构均衡，保持当前饮食习惯 👍")
        return tips
    }
}
