/*
 * Keeps the meal log as one JSON list in a KVStore under a single key, with an in-memory cache
 * that every read and write goes through. Each change builds a new list, puts it in the cache,
 * queues a coalesced write through StoreFlush, and then bumps the version flow so observers
 * reload.
 */
package com.bravato.app.store

import com.bravato.app.data.KVStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object MealLogStore {

    @Serializable
    data class Entry(
        val id: Long,
        val createdAt: Long,
        val date: String,
        val mealType: String = "",
        val itemsJson: String,
        val kcalTotal: Double,
        val proteinG: Double,
        val fatG: Double,
        val carbsG: Double
    )

    private const val KEY = "meal_log_v1"
    /**
     * Null means the log has not been loaded yet; loadAll fills it on first use, so later reads
     * skip the store.
     */
    private var cache: List<Entry>? = null
    /**
     * Counter raised after each change; only the fact that it changed matters to observers.
     */
    private val _version = MutableStateFlow(0L)
    val version: StateFlow<Long> = _version.asStateFlow()

    /**
     * Stored JSON with extra fields still decodes instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val listSer: KSerializer<List<Entry>> = ListSerializer(Entry.serializer())

    private fun loadAll(store: KVStore): List<Entry> {
        cache?.let { return it }
        val raw = store.getString(KEY)
        // A missing key or any decode failure gives an empty list, which is cached and then
        // overwrites the stored value on the next persist.
        val res = if (raw != null) runCatching {
            json.decodeFromString(listSer, raw)
        }.getOrNull() else null
        val list = res ?: emptyList()
        cache = list
        return list
    }

    private fun persist(store: KVStore, list: List<Entry>) {
        cache = list
        // The list is encoded now, so the deferred write stores this snapshot.
        val s = json.encodeToString(listSer, list)
        // The write itself is coalesced; the in-memory cache is already up to date.
        StoreFlush.coalesce(KEY) { store.putString(KEY, s) }
    }

    fun add(store: KVStore, e: Entry) {
        val list = loadAll(store).toMutableList()
        list.add(e)
        persist(store, list)
        _version.value = _version.value + 1
    }

    /** Інкрементальний merge — лише нові записи (за createdAt). */
    fun bulkUpsert(store: KVStore, entries: List<Entry>) {
        if (entries.isEmpty()) return
        // Entries are matched by createdAt, not id: with stored {100, 200} and incoming {200,
        // 300}, only 300 is added.
        val seen = loadAll(store).map { it.createdAt }.toHashSet()
        val fresh = entries.filter { it.createdAt !in seen }
        // When nothing is new, there is no write and no version bump.
        if (fresh.isEmpty()) return
        val list = loadAll(store).toMutableList()
        list.addAll(fresh)
        persist(store, list)
        _version.value = _version.value + 1
    }

    fun byDate(store: KVStore, date: String): List<Entry> =
        loadAll(store).filter { it.date == date }.sortedByDescending { it.createdAt }

    /** Clear the whole meal log and bump the version flow so observers refresh immediately. */
    fun clearAll(store: KVStore) {
        cache = null
        store.putString(KEY, "")
        StoreFlush.coalesce(KEY) { store.putString(KEY, "") }
        _version.value = _version.value + 1
    }

    /** Delete one entry by id, write a tombstone for its createdAt, and notify observers. */
    fun delete(store: KVStore, id: Long) {
        // The entry is found before filtering so its createdAt is still there for the tombstone;
        // an unknown id writes no tombstone but still persists and bumps.
        val doomed = loadAll(store).firstOrNull { it.id == id }
        persist(store, loadAll(store).filter { it.id != id })
        doomed?.let { TombstoneStore.noteMeal(store, it.createdAt) }
        _version.value = _version.value + 1
    }

    fun deleteByCreatedAt(store: KVStore, createdAt: Long) {
        val list = loadAll(store)
        // Фільтруємо список: залишаємо все, що НЕ є тією їжею
        val newList = list.filter { it.createdAt != createdAt }
        persist(store, newList)
        _version.value = _version.value + 1
    }

    /**
     * The range is inclusive and compares strings, so it is chronological only for fixed-width
     * dates such as yyyy-MM-dd.
     */
    fun kcalByDate(store: KVStore, from: String, to: String): Map<String, Double> =
        loadAll(store)
            .filter { it.date in from..to }
            .groupBy { it.date }
            .mapValues { (_, lst) -> lst.sumOf { it.kcalTotal } }

    /**
     * The next id is one above the highest stored id, or 1 for an empty log, so a deleted top id
     * can be reused.
     */
    fun nextId(store: KVStore): Long = (loadAll(store).maxOfOrNull { it.id } ?: 0L) + 1

    fun rangeEntries(store: KVStore, from: String, to: String): List<Entry> =
        loadAll(store).filter { it.date in from..to }
}
