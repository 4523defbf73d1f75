package com.bravato.app

import com.bravato.app.data.AppDatabase
import com.bravato.app.data.FoodTable
import com.bravato.app.data.SPStore
import com.bravato.app.data.SessionManager
import com.bravato.app.data.SessionStore
import com.bravato.app.data.WeightRecord
import com.bravato.app.data.remote.Account
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.app.store.MealLogStore
import com.bravato.app.store.SyncManager
import com.bravato.app.store.TombstoneStore
import com.bravato.app.store.WeightStore
import com.bravato.app.store.clearAllUserStores
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Cloud sync of both data layers against a local backend (push, then pull). */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val backend = TestBackend()

    @After fun tearDown() {
        AuthBaseUrlHolder.url = null
        backend.close()
    }

    private fun pushed(): JsonObject = Json.parseToJsonElement(backend.bodies["/sync/push"]!!).jsonObject
    private fun JsonObject.longs(list: String, key: String) = this[list]!!.jsonArray.map { it.jsonObject[key]!!.jsonPrimitive.long }

    @Test fun kvStoresArePushedThenMergedWithThePull() = runBlocking {
        val store = SPStore(ctx.getSharedPreferences("sync_kv", 0))
        clearAllUserStores(store)
        SessionStore.save(store, Account(id = "u1", identity = "13800000001", nickname = "n", createdAt = 1, token = "tok-1"))
        MealLogStore.add(store, MealLogStore.Entry(1, 111, "2024-05-01", "午餐", "米饭,100", 116.0, 2.6, 0.3, 25.9))
        MealLogStore.add(store, MealLogStore.Entry(2, 222, "2024-05-01", "午餐", "米饭,50", 58.0, 1.3, 0.2, 13.0))
        MealLogStore.delete(store, 2)
        WeightStore.logDate(store, "2024-05-01", 70.0)
        backend.on("/sync/push", 200, "{}").on("/sync/pull", 200, """{"meals":[
            {"created_at":333,"date":"2024-05-02","meal_type":"晚餐","items_json":"面条,300","kcal_total":330,"protein_g":10,"fat_g":2,"carbs_g":60}],
            "weights":[{"date":"2024-05-01","kg":99,"created_at":1},{"date":"2024-05-03","kg":69.5,"created_at":2}],
            "foods":[{"name":"自制酸奶","kcal100":80,"p100":4,"f100":3,"c100":9}],
            "deleted":[{"kind":"meal","key":"111"}],"serverNow":1700000000000}""")
        AuthBaseUrlHolder.url = backend.url

        SyncManager.syncNow(store)

        assertEquals("Bearer tok-1", backend.auth["/sync/push"])
        assertEquals(listOf(111L), pushed().longs("meals", "createdAt"))
        assertEquals(listOf(222L), pushed().longs("deletedMeals", "createdAt"))
        assertEquals(emptyList<String>(), TombstoneStore.meals(store))
        assertEquals(listOf(333L), MealLogStore.rangeEntries(store, "0000-00-00", "9999-99-99").map { it.createdAt })
        assertEquals(listOf(70.0, 69.5), WeightStore.all(store).map { it.kg })
        assertEquals(80.0, FoodTable.dynamicNut("自制酸奶")!!.kcal, 1e-9)
        assertEquals("1700000000000", store.getString("sync_last_pull"))
    }

    @Test fun roomWeightsArePushedWithTheirOwnCreatedAt() = runBlocking {
        SessionManager.save(ctx, SessionManager.Session("tok-2", System.currentTimeMillis() + 86_400_000,
            Account(id = "u2", identity = "13800000002", nickname = "n", createdAt = 1)))
        val dao = AppDatabase.get(ctx).weightRecordDao()
        dao.deleteAll()
        dao.insert(WeightRecord(createdAt = 12_345, date = "2024-05-01", kg = 70.0))
        backend.on("/sync/push", 200, "{}").on("/sync/pull", 200, "{}")
        AuthBaseUrlHolder.url = backend.url

        com.bravato.app.data.remote.SyncManager.syncNow(ctx)

        assertEquals("Bearer tok-2", backend.auth["/sync/push"])
        assertEquals(listOf(12_345L), pushed().longs("weights", "createdAt"))
    }
}
