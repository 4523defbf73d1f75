/*
 * Checks the two sync paths: the store-package SyncManager over SPStore instances, and the
 * data.remote SyncManager over AppDatabase with a SessionManager session. Each test signs up its
 * own account through the base class. It writes records locally, syncs, then wipes or swaps local
 * storage and syncs again to see what the server returns. A meal deleted on one side must not come
 * back, whether another device still holds a copy or the deletion happens while a push is at the
 * server. The last two tests run that deletion from inside `stubs.backend.clock` during a push.
 */
package com.bravato.app

import com.bravato.app.data.AppDatabase
import com.bravato.app.data.FoodTable
import com.bravato.app.data.MealRecord
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.SPStore
import com.bravato.app.data.SessionManager
import com.bravato.app.data.SessionStore
import com.bravato.app.data.WeightRecord
import com.bravato.app.store.MealLogStore
import com.bravato.app.store.SyncManager
import com.bravato.app.store.TombstoneStore
import com.bravato.app.store.WeightStore
import com.bravato.app.store.clearAllUserStores
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Cloud sync of both data layers against the backend stand-in: one device pushes, a fresh one pulls; a deletion stays deleted. */
@RunWith(RobolectricTestRunner::class)
class SyncTest : StubServersBase() {

    /**
     * The entry's id and createdAt are both `createdAt`, so `MealLogStore.delete(a, 222)` and the
     * `createdAt` assertions refer to the same number. The date and meal type are fixed, and the
     * nutrition values match the `米饭,100` row used in the Room test.
     */
    private fun meal(createdAt: Long, items: String) =
        MealLogStore.Entry(createdAt, createdAt, "2024-05-01", "午餐", items, 116.0, 2.6, 0.3, 25.9)

    /**
     * Device A pushes one live meal (111), one deleted meal (222), a weight and a user food.
     * Device B starts with a stale copy of 222, and after its sync it must hold only what the
     * server kept.
     */
    @Test fun kvStoresPushThenAFreshStorePulls() = runBlocking {
        val account = signUp("13800000001").account
        val a = SPStore(ctx.getSharedPreferences("sync_a", 0))
        clearAllUserStores(a)
        SessionStore.save(a, account)
        MealLogStore.add(a, meal(111, "米饭,100"))
        MealLogStore.add(a, meal(222, "米饭,50"))
        MealLogStore.delete(a, 222)
        WeightStore.logDate(a, "2024-05-01", 70.0)
        FoodTable.rememberFood("自制酸奶", NutritionCalculator.Nut(80.0, 4.0, 3.0, 9.0), a)
        SyncManager.syncNow(a)
        // The deletion of 222 left a tombstone. After a successful push the tombstone list is
        // expected to be empty, so the note is no longer pending locally.
        assertEquals(emptyList<String>(), TombstoneStore.meals(a))
        // After A is wiped, the server is the only place B's results can come from.
        clearAllUserStores(a)

        // The second device still holds the deleted meal from before.
        val b = SPStore(ctx.getSharedPreferences("sync_b", 0))
        // B is given A's account, so its sync reads and writes the same server data.
        SessionStore.save(b, account)
        MealLogStore.add(b, meal(222, "米饭,50"))
        SyncManager.syncNow(b)

        // The bounds `0000-00-00` to `9999-99-99` cover every date key. Only 111 is left: the pull
        // removed the 222 that B inserted locally, because the server knows it was deleted.
        assertEquals(listOf(111L), MealLogStore.rangeEntries(b, "0000-00-00", "9999-99-99").map { it.createdAt })
        assertEquals(listOf(70.0), WeightStore.all(b).map { it.kg })
        // The food was remembered only on A. It must be readable from FoodTable after B's sync,
        // with 80 kcal.
        assertEquals(80.0, FoodTable.dynamicNut("自制酸奶")!!.kcal, 1e-9)
    }

    /**
     * The same scenario on the Room tables. Deleting a row through the DAO is paired here with
     * `noteMealDeleted(ctx, 222)`, and the test depends on that note to carry the deletion to the
     * server.
     */
    @Test fun roomTablesPushThenAFreshDatabasePulls() = runBlocking {
        val auth = signUp("13800000002")
        SessionManager.save(ctx, SessionManager.Session(auth.token, auth.expiresAt, auth.account))
        val db = AppDatabase.get(ctx)
        val meals = db.mealRecordDao()
        val weights = db.weightRecordDao()
        // Both tables are emptied first, so the assertions count only rows this test writes.
        meals.deleteAll(); weights.deleteAll()
        meals.insert(MealRecord(createdAt = 111, date = "2024-05-01", itemsJson = "米饭,100", kcalTotal = 116.0, proteinG = 2.6, fatG = 0.3, carbsG = 25.9))
        meals.insert(MealRecord(createdAt = 222, date = "2024-05-01", itemsJson = "米饭,50", kcalTotal = 58.0, proteinG = 1.3, fatG = 0.2, carbsG = 13.0))
        meals.deleteByCreatedAt(222)
        com.bravato.app.data.remote.SyncManager.noteMealDeleted(ctx, 222)
        weights.insert(WeightRecord(createdAt = 12_345, date = "2024-05-01", kg = 70.0))
        com.bravato.app.data.remote.SyncManager.syncNow(ctx)

        // A fresh database that still holds the deleted meal.
        meals.deleteAll(); weights.deleteAll()
        meals.insert(MealRecord(createdAt = 222, date = "2024-05-01", itemsJson = "米饭,50", kcalTotal = 58.0, proteinG = 1.3, fatG = 0.2, carbsG = 13.0))
        com.bravato.app.data.remote.SyncManager.syncNow(ctx)

        assertEquals(listOf(111L), meals.all().first().map { it.createdAt })
        // The weight keeps its createdAt 12_345 through the round trip, so the pulled row is
        // expected to carry the pushed identity.
        assertEquals(listOf(12_345L to 70.0), weights.range("0000-00-00", "9999-99-99").map { it.createdAt to it.kg })
    }

    /**
     * The first sync uploads meal 111. During the second sync the clock lambda runs once, guarded
     * by `deleteNow`: it deletes 111 and notes the deletion, so that push does not carry the note.
     * The third sync must deliver the note, and no meal may be left. A failure would show up if
     * the in-flight push brought 111 back or discarded the note.
     */
    @Test fun aMealDeletedWhileAPushIsInFlightStaysDeleted() = runBlocking {
        val auth = signUp("13800000003")
        SessionManager.save(ctx, SessionManager.Session(auth.token, auth.expiresAt, auth.account))
        val meals = AppDatabase.get(ctx).mealRecordDao()
        meals.deleteAll()
        meals.insert(MealRecord(createdAt = 111, date = "2024-05-01", itemsJson = "米饭,100", kcalTotal = 116.0, proteinG = 2.6, fatG = 0.3, carbsG = 25.9))
        com.bravato.app.data.remote.SyncManager.syncNow(ctx)
        // The meal is deleted while the next push is at the server, so that push does not carry its note.
        var deleteNow = true
        stubs.backend.clock = {
            if (deleteNow) {
                deleteNow = false
                // The clock is a plain function, and the DAO delete is called from a coroutine
                // everywhere else in these tests, so it is wrapped in `runBlocking` here.
                runBlocking { meals.deleteByCreatedAt(111) }
                com.bravato.app.data.remote.SyncManager.noteMealDeleted(ctx, 111)
            }
            System.currentTimeMillis()
        }
        com.bravato.app.data.remote.SyncManager.syncNow(ctx)
        com.bravato.app.data.remote.SyncManager.syncNow(ctx)
        assertEquals(emptyList<Long>(), meals.all().first().map { it.createdAt })
    }

    /**
     * The same race on the KV stores. `MealLogStore.delete` records the tombstone by itself (see
     * KVStoresTest), so the lambda needs no separate note call.
     */
    @Test fun aKvMealDeletedWhileAPushIsInFlightStaysDeleted() = runBlocking {
        val a = SPStore(ctx.getSharedPreferences("sync_c", 0))
        clearAllUserStores(a)
        SessionStore.save(a, signUp("13800000004").account)
        MealLogStore.add(a, meal(111, "米饭,100"))
        SyncManager.syncNow(a)
        // The meal is deleted while the next push is at the server, so that push does not carry its note.
        var deleteNow = true
        stubs.backend.clock = {
            if (deleteNow) { deleteNow = false; MealLogStore.delete(a, 111) }
            System.currentTimeMillis()
        }
        // The first call is the push during which the delete runs. The second must push the
        // tombstone and leave 111 deleted locally.
        SyncManager.syncNow(a)
        SyncManager.syncNow(a)
        assertEquals(emptyList<Long>(), MealLogStore.rangeEntries(a, "0000-00-00", "9999-99-99").map { it.createdAt })
    }
}
