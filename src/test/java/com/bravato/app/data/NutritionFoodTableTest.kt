/*
 * `NutritionCalculator.compute` turns food items into per-item nutrition by looking each name up
 * in FoodTable: an exact name, an alias, a name that contains a known food, or a fallback for
 * unknown names. User foods and barcodes are saved to a KVStore through FoodTable, and
 * `loadDynamic` reads them back into the tables that lookups use.
 */
package com.bravato.app.data

import app.form.FoodItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Nutrition of a meal from the food table (exact, alias, USDA, substring, unknown) and user foods. */
@RunWith(RobolectricTestRunner::class)
class NutritionFoodTableTest {
    /**
     * Rice is 116 kcal per 100 g: 200 g gives 232, the alias 白米饭 gives 116, and 一大碗米饭 contains 米饭,
     * so 50 g gives 58. The unknown `zzz` still gets 150 kcal per 100 g but reports `matched =
     * false`. All five add up to 722.
     */
    @Test fun mealItemsAreLookedUpAndTotalled() {
        val r = NutritionCalculator.compute(listOf(
            FoodItem("米饭", 200.0), FoodItem("白米饭", 100.0), FoodItem("鸡胸肉", 100.0),
            FoodItem("一大碗米饭", 50.0), FoodItem("zzz", 100.0)))
        assertEquals(listOf(232.0, 116.0, 166.0, 58.0, 150.0), r.map { it.kcal })
        assertFalse(r.last().matched)
        assertEquals(722.0, NutritionCalculator.totals(r).kcal, 1e-9)
        assertEquals("米饭", NutritionCalculator.lookupVisibleKey("白米饭"))
    }

    /**
     * The user food is 400 kcal per 100 g, so 60 g gives 240. Clearing with a scratch store
     * empties the in-memory tables while `store` keeps its saved data, which `loadDynamic` then
     * restores.
     */
    @Test fun userFoodsAndBarcodesArePersistedAndReloaded() {
        val store = foodStore(RuntimeEnvironment.getApplication())
        FoodTable.clearAll(store)
        FoodTable.rememberFood("自制能量棒", NutritionCalculator.Nut(400.0, 20.0, 15.0, 45.0), store)
        FoodTable.rememberBarcode("6901234567890", "自制能量棒", 60.0, store)
        assertEquals(240.0, NutritionCalculator.compute(listOf(FoodItem("自制能量棒", 60.0))).single().kcal, 1e-9)

        FoodTable.clearAll(SPStore(RuntimeEnvironment.getApplication().getSharedPreferences("scratch", 0)))
        assertNull(FoodTable.byBarcode("6901234567890"))
        FoodTable.loadDynamic(store)
        assertEquals("自制能量棒" to 60.0, FoodTable.byBarcode("6901234567890"))
        assertEquals(400.0, FoodTable.dynamicNut("自制能量棒")!!.kcal, 1e-9)
    }
}
