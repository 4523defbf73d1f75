/*
 * Each DAO from `AppDatabase` writes rows and reads them back as flows, usually taking the first
 * emission. The tests check how each DAO filters by date, orders rows, sums kcal per day and
 * deletes by key. Every test empties its table first, so only its own rows are counted.
 */
package com.bravato.app.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Meal, exercise and weight records through the Room AppDatabase. */
@RunWith(RobolectricTestRunner::class)
class RecordsDatabaseTest {
    /**
     * This is a getter, so each use calls `AppDatabase.get` again.
     */
    private val db get() = AppDatabase.get(RuntimeEnvironment.getApplication())

    @Test fun mealsAreReadByDayAndSummedPerDay() = runBlocking {
        val dao = db.mealRecordDao()
        dao.deleteAll()
        dao.insert(MealRecord(createdAt = 1, date = "2024-05-01", mealType = "早餐", itemsJson = "燕麦,50", kcalTotal = 300.0, proteinG = 10.0, fatG = 5.0, carbsG = 50.0))
        dao.insert(MealRecord(createdAt = 2, date = "2024-05-01", mealType = "午餐", itemsJson = "米饭,200", kcalTotal = 450.0, proteinG = 8.0, fatG = 1.0, carbsG = 90.0))
        dao.insert(MealRecord(createdAt = 3, date = "2024-05-02", itemsJson = "苹果,150", kcalTotal = 80.0, proteinG = 0.0, fatG = 0.0, carbsG = 20.0))
        // `byDate` returns only the 05-01 rows, with the higher createdAt first.
        assertEquals(listOf(2L, 1L), dao.byDate("2024-05-01").first().map { it.createdAt })
        // Rows are summed per date: 300 + 450 = 750 on 05-01. The list is sorted here because the
        // DAO's order is not part of the check.
        assertEquals(listOf(DailyKcal("2024-05-01", 750.0), DailyKcal("2024-05-02", 80.0)),
            dao.kcalByDate("2024-05-01", "2024-05-07").first().sortedBy { it.date })
        dao.deleteByCreatedAt(2)
        // Deleting by createdAt 2 leaves 3 and 1, in that order, with the later date and higher
        // createdAt first.
        assertEquals(listOf(3L, 1L), dao.all().first().map { it.createdAt })
    }

    @Test fun exercisesAreSummedAndDeletedByNameAndDate() = runBlocking {
        val dao = db.exerciseRecordDao()
        dao.deleteAll()
        dao.insert(ExerciseRecord(createdAt = 10, date = "2024-05-01", name = "快走", minutes = 30.0, kcalBurned = 150.0))
        dao.insert(ExerciseRecord(createdAt = 11, date = "2024-05-01", name = "跳绳", minutes = 10.0, kcalBurned = 120.0))
        // 快走 150 + 跳绳 120 = 270 for the single day.
        assertEquals(270.0, dao.kcalByDate("2024-05-01", "2024-05-01").first().single().kcal, 1e-9)
        // Unlike meals, exercises come back from `all()` in ascending createdAt.
        assertEquals(listOf(10L, 11L), dao.all().first().map { it.createdAt })
        // This deletes by name and date, not by createdAt, so every 快走 row on that day goes.
        dao.deleteByNameAndDate("快走", "2024-05-01")
        assertEquals(listOf("跳绳"), dao.byDate("2024-05-01").first().map { it.name })
    }

    @Test fun weightsAreReadByRangeInDateOrder() = runBlocking {
        val dao = db.weightRecordDao()
        dao.deleteAll()
        dao.insert(WeightRecord(createdAt = 5, date = "2024-05-03", kg = 70.2))
        dao.insert(WeightRecord(createdAt = 4, date = "2024-05-01", kg = 70.8))
        dao.insert(WeightRecord(createdAt = 6, date = "2024-06-01", kg = 69.0))
        // The range is inclusive and ordered by date, not by insert order, and the 06-01 row is
        // outside it.
        assertEquals(listOf(70.8, 70.2), dao.range("2024-05-01", "2024-05-31").map { it.kg })
        dao.deleteByDate("2024-05-01")
        // After 05-01 is deleted, `allFlow` lists the rest in ascending date order.
        assertEquals(listOf("2024-05-03", "2024-06-01"), dao.allFlow().first().map { it.date })
    }

    /**
     * Item names can contain `,` and `;`, which the plain `name,grams;...` strings used elsewhere
     * could not hold. The serialize/parse round trip must return the exact pairs.
     */
    @Test fun itemNamesWithACommaOrSemicolonComeBackFromAStoredMeal() = runBlocking {
        val dao = db.mealRecordDao()
        dao.deleteAll()
        val items = listOf("Chocolate, dark" to 30.0, "米饭;大碗" to 200.0)
        dao.insert(MealRecord(createdAt = 4, date = "2024-05-03", itemsJson = ItemsJson.serialize(items), kcalTotal = 0.0, proteinG = 0.0, fatG = 0.0, carbsG = 0.0))
        assertEquals(items, ItemsJson.parse(dao.byDate("2024-05-03").first().single().itemsJson))
    }
}
