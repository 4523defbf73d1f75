/*
 * Keeps the exercise log as one JSON list under a single KVStore key, cached in memory after the
 * first read. Each change replaces the cached list, schedules a coalesced write through StoreFlush
 * and bumps the version flow so observers can reload. Deleting by id or by name and date records
 * tombstones by createdAt, while deleteByCreatedAt and clearAll do not.
 */
package com.bravato.app.store

import com.bravato.app.data.KVStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object ExerciseStore {
    private const val KEY = "exercise_log_v1"
    private val json = Json { ignoreUnknownKeys = true }
    private val listSer = ListSerializer(Entry.serializer())
    /**
     * Null means not loaded yet, and clearAll resets it so the next read decodes storage again.
     */
    private var cache: List<Entry>? = null

    @Serializable
    data class Entry(
        val id: Long,
        val createdAt: Long,
        val date: String,
        val name: String,
        val minutes: Double,
        val kcalBurned: Double,
    )

    private fun loadAll(store: KVStore): List<Entry> = cache ?: run {
        val loaded = store.getString(KEY)?.let {
            // A missing key or text that fails to decode gives an empty list, which is cached too.
            runCatching { json.decodeFromString(listSer, it) }.getOrNull()
        } ?: emptyList()
        cache = loaded
        loaded
    }

    private fun persist(store: KVStore, list: List<Entry>) {
        // The cache is set before the write is scheduled, so reads see the new list while the
        // write is pending.
        cache = list
        val s = json.encodeToString(listSer, list)
        StoreFlush.coalesce(KEY) { store.putString(KEY, s) }
    }

    /**
     * Date keys compare as strings, and the stable sort keeps insertion order within a day.
     */
    fun all(store: KVStore): List<Entry> = loadAll(store).sortedByDescending { it.date }

    fun add(store: KVStore, e: Entry) {
        persist(store, loadAll(store) + e)
        _version.value += 1
    }

    fun delete(store: KVStore, id: Long) {
        val existing = loadAll(store).find { it.id == id }
        // An unknown id still rewrites the list and bumps the version, but writes no tombstone.
        persist(store, loadAll(store).filter { it.id != id })
        if (existing != null) TombstoneStore.noteExercise(store, existing.createdAt)
        _version.value += 1
    }

    fun byDate(store: KVStore, date: String): List<Entry> =
        loadAll(store).filter { it.date == date }.sortedByDescending { it.createdAt }

    /** 按日期范围（含端点）汇总每天燃烧的千卡，键为日期，值为 kcal 总和。 */
    fun kcalByDate(store: KVStore, from: String, to: String): Map<String, Double> =
        loadAll(store).filter { it.date in from..to }
            .groupBy { it.date }
            .mapValues { (_, v) -> v.sumOf { it.kcalBurned } }

    /** 按 createdAt 删除，不记录墓碑。 */
    fun deleteByCreatedAt(store: KVStore, createdAt: Long) {
        persist(store, loadAll(store).filter { it.createdAt != createdAt })
        _version.value += 1
    }

    /** 跳过 createdAt 已存在的条目后追加。 */
    fun bulkUpsert(store: KVStore, entries: List<Entry>) {
        if (entries.isEmpty()) return
        // Duplicates are judged by createdAt, not id, and entries repeated inside the batch are
        // not checked against each other.
        val existing = loadAll(store).map { it.createdAt }.toHashSet()
        val toAdd = entries.filter { it.createdAt !in existing }
        if (toAdd.isNotEmpty()) {
            persist(store, loadAll(store) + toAdd)
            _version.value += 1
        }
    }

    fun clearAll(store: KVStore) {
        cache = null
        store.putString(KEY, "")
        // A pending coalesced write for this key is replaced by the cleared value.
        StoreFlush.coalesce(KEY) { store.putString(KEY, "") }
        _version.value += 1
    }

    /**
     * One above the largest id, so ids 3 and 7 give 8 and an empty log gives 1.
     */
    fun nextId(store: KVStore): Long = (loadAll(store).maxOfOrNull { it.id } ?: 0L) + 1L

    /** 按日期 + 动作名删除，并为每条被删记录写入墓碑。 */
    fun deleteByNameAndDate(store: KVStore, name: String, date: String) {
        loadAll(store).filter { it.name == name && it.date == date }
            .forEach { TombstoneStore.noteExercise(store, it.createdAt) }
        persist(store, loadAll(store).filter { !(it.name == name && it.date == date) })
        _version.value += 1
    }

    /** 每次数据变更 +1。 */
    private val _version = MutableStateFlow(0L)
    val version: StateFlow<Long> = _version.asStateFlow()
}
