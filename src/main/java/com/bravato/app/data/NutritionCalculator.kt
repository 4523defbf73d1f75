/*
 * Scales per-100 g nutrition values by each item's grams, after resolving its name to a key. The
 * name goes through the alias map first, then exact table or dynamic keys, then the longest table
 * key it contains. Values come from USDA, then the table, then dynamic data, and unresolved names
 * fall back to a fixed default.
 */
package com.bravato.app.data

import app.form.FoodItem

private const val TAG = "FN-Nutrition"

/**
 * 营养计算器：按百克营养值逐项计算。
 * USDA 表优先，其次自定义表与动态解析，均未命中时按默认混合菜估算。
 */
object NutritionCalculator {

    data class Nut(val kcal: Double, val p: Double, val f: Double, val c: Double)
    data class Totals(val kcal: Double, val proteinG: Double, val fatG: Double, val carbsG: Double)

    data class ItemResult(
        val name: String, val grams: Double,
        val kcal: Double, val proteinG: Double, val fatG: Double, val carbsG: Double,
        val matched: Boolean,   // true=精确/子串命中，false=未匹配走默认营养
    )

    private val TABLE = FoodTable.TABLE
    private val ALIAS = FoodTable.ALIAS
    // USDA 表转换为 Nut，便于统一处理
    private val USDA: Map<String, Nut> = UsdaFoodTable.TABLE.mapValues {
        Nut(it.value.kcal, it.value.p, it.value.f, it.value.c)
    }
    /**
     * Used when lookup returns null; the warning in compute quotes its 150 kcal figure.
     */
    private val UNMATCHED = Nut(150.0, 6.0, 5.0, 20.0)

    /** 已知食物/别名/动态解析则返回 key；否则返回名称中包含的最长表 key，无则返回 null */
    private fun lookup(name: String): String? {
        // Aliases are resolved before any table check, so every later match uses the alias target
        // instead of the raw name.
        val key = ALIAS[name] ?: name
        if (key in TABLE || FoodTable.dynamicNut(key) != null) return key
        // 子串命中时取最长的 key
        return TABLE.keys.filter { key.contains(it) }.maxByOrNull { it.length }
    }

    /**
     * A non-null key is tried against USDA first, so USDA values take precedence over the table
     * for the same key.
     */
    private fun nutOf(key: String?): Nut =
        if (key == null) UNMATCHED else (USDA[key] ?: TABLE[key] ?: FoodTable.dynamicNut(key) ?: UNMATCHED)

    /** 逐项计算营养，未匹配的食物记录警告日志 */
    fun compute(items: List<FoodItem>): List<ItemResult> {
        val results = items.map { item ->
            val key = lookup(item.name)
            val n = nutOf(key)
            // Example: 200 g of a food at 120 kcal per 100 g gives 120 × 200 / 100 = 240 kcal.
            ItemResult(
                name = item.name,
                grams = item.grams,
                kcal = n.kcal * item.grams / 100.0,
                proteinG = n.p * item.grams / 100.0,
                fatG = n.f * item.grams / 100.0,
                carbsG = n.c * item.grams / 100.0,
                matched = key != null,
            )
        }
        // Only items with no resolved key are listed, all in one warning per call.
        val unmatched = results.filter { !it.matched }
        if (unmatched.isNotEmpty()) {
            logW(TAG, "未入库食物(按混合菜150kcal/100g估算): ${unmatched.joinToString { it.name }}")
        }
        return results
    }

    fun totals(results: List<ItemResult>): Totals = Totals(
        kcal = results.sumOf { it.kcal },
        proteinG = results.sumOf { it.proteinG },
        fatG = results.sumOf { it.fatG },
        carbsG = results.sumOf { it.carbsG },
    )

    /** 名称对应的词典 key（与 compute 使用同一查找） */
    fun lookupVisibleKey(name: String): String? = lookup(name)

    /** 名称对应的百克营养；未命中任何 key 时返回 null */
    fun nutritionOf(name: String): Nut? = lookup(name)?.let(::nutOf)

    /** 是否为 USDA 表中的 key */
    fun isUsdaKey(key: String): Boolean = key in USDA
}
