/*
 * Covers the KVStore-backed stores over SharedPreferences: meals, exercises, weights and the
 * profile. Deletions leave tombstones holding the deleted record's createdAt as text.
 * `clearAllUserStores` resets everything and must not be undone by a pending write. The weekly
 * numbers come from `Dates.lastNDays` and the stores' `kcalByDate` per-day sums.
 */
package com.bravato.app.store

import com.bravato.app.data.Dates
import com.bravato.app.data.KVStore
import com.bravato.app.data.SPStore
import com.bravato.app.data.UserProfile
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The KVStore stores over SharedPreferences (SPStore), and the weekly report numbers read from them. */
@RunWith(RobolectricTestRunner::class)
class KVStoresTest {
    /**
     * `setUp` sets this before each test and clears it, so no test sees another's records.
     */
    private lateinit var store: KVStore

    @Before fun setUp() {
        store = SPStore(RuntimeEnvironment.getApplication().getSharedPreferences("kv_test", 0))
        clearAllUserStores(store)
    }

    /**
     * createdAt is always `1000 + id`, so an id of 1 maps to the tombstone text "1001".
     */
    private fun meal(id: Long, date: String, kcal: Double) =
        MealLogStore.Entry(id, createdAt = 1000 + id, date = date, mealType = "午餐", itemsJson = "米饭,100",
            kcalTotal = kcal, proteinG = 0.0, fatG = 0.0, carbsG = 0.0)

    @Test fun mealsExercisesWeightsAndProfileAreKept() {
        // `nextId` yields 1 and then 2. `byDate` lists the higher createdAt first: 1002, 1001.
        MealLogStore.add(store, meal(MealLogStore.nextId(store), "2024-05-01", 500.0))
        MealLogStore.add(store, meal(MealLogStore.nextId(store), "2024-05-01", 300.0))
        assertEquals(listOf(1002L, 1001L), MealLogStore.byDate(store, "2024-05-01").map { it.createdAt })
        // The delete takes id 1, and the tombstone stores createdAt 1001 as a string.
        MealLogStore.delete(store, 1)
        assertEquals(listOf("1001"), TombstoneStore.meals(store))

        ExerciseStore.add(store, ExerciseStore.Entry(1, 2000, "2024-05-01", "跳绳", 10.0, 110.0))
        // Deleting by name and date leaves a tombstone with the entry's createdAt, 2000.
        ExerciseStore.deleteByNameAndDate(store, "跳绳", "2024-05-01")
        assertEquals(emptyList<ExerciseStore.Entry>(), ExerciseStore.all(store))
        assertEquals(listOf("2000"), TombstoneStore.exercises(store))

        WeightStore.logDate(store, "2024-05-02", 70.0)
        WeightStore.logDate(store, "2024-05-01", 71.0)
        // Logging 05-02 again replaces 70.0 with 69.5. `all` then lists one entry per date in
        // ascending order.
        WeightStore.logDate(store, "2024-05-02", 69.5)
        assertEquals(listOf(WeightStore.Entry("2024-05-01", 71.0), WeightStore.Entry("2024-05-02", 69.5)), WeightStore.all(store))

        val p = UserProfile(male = false, age = 25, cycleLengthDays = 29)
        ProfileStore.save(store, p)
        assertEquals(p, ProfileStore.load(store))
        // Clearing also removes the profile and the weights.
        clearAllUserStores(store)
        assertNull(ProfileStore.load(store))
        assertEquals(emptyList<WeightStore.Entry>(), WeightStore.all(store))
    }

    @Test fun weeklyReportSumsIntakeAndBurnPerDay() {
        // Seven days ending 05-07 begin on 05-01, as the next assertion checks.
        val days = Dates.lastNDays(7, LocalDate.parse("2024-05-07")).map { it.toString() }
        // 04-30 falls before the window. 05-01 sums 400 + 600 = 1000, and days without records are
        // absent from the map.
        MealLogStore.bulkUpsert(store, listOf(meal(1, "2024-05-01", 400.0), meal(2, "2024-05-01", 600.0),
            meal(3, "2024-05-07", 800.0), meal(4, "2024-04-30", 999.0)))
        ExerciseStore.add(store, ExerciseStore.Entry(1, 5000, "2024-05-07", "快走", 30.0, 150.0))
        val intake = MealLogStore.kcalByDate(store, days.first(), days.last())
        val burned = ExerciseStore.kcalByDate(store, days.first(), days.last())
        assertEquals("2024-05-01", days.first())
        assertEquals(mapOf("2024-05-01" to 1000.0, "2024-05-07" to 800.0), intake)
        assertEquals(mapOf("2024-05-07" to 150.0), burned)
    }

    /**
     * The writes queued by `add` and `logDate` must not land after the clear and bring the data
     * back.
     */
    @Test fun clearAllIsNotUndoneByAPendingWrite() {
        MealLogStore.add(store, meal(1, "2024-05-01", 500.0))
        ExerciseStore.add(store, ExerciseStore.Entry(1, 2000, "2024-05-01", "跳绳", 10.0, 110.0))
        WeightStore.logDate(store, "2024-05-01", 70.0)
        clearAllUserStores(store)
        Thread.sleep(600) // past StoreFlush's 250 ms settle window
        // After the wait, each log key reads as an empty string.
        listOf("meal_log_v1", "exercise_log_v1", "weight_log_v1").forEach { assertEquals(it, "", store.getString(it)) }
        assertEquals(emptyList<WeightStore.Entry>(), WeightStore.all(store))
    }
}
