package com.bravato.app.store

import com.bravato.app.data.KVStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Body-weight log store, persisted as a JSON list under `weight_log_v1`.
 * One reading per calendar day — re-logging a date overwrites it.
 */
object WeightStore {
    private const val KEY = "weight_log_v1"
    private val json = Json { ignoreUnknownKeys = true }
    private val listSer: KSerializer<List<Entry>> = ListSerializer(Entry.serializer())
    private val _version = MutableStateFlow(0L)
    val version: StateFlow<Long> = _version.asStateFlow()

    @Serializable data class Entry(val date: String, val kg: Double)

    /**
     * Null means not loaded yet. Once set, reads never return to disk until clearAll drops it.
     */
    private var cache: List<Entry>? = null

    /**
     * Update the in-memory cache and schedule a debounced write via [StoreFlush], so rapid
     * mutations collapse into a single disk write. The JSON is encoded eagerly.
     */
    private fun persist(store: KVStore, list: List<Entry>) {
        cache = list
        val s = json.encodeToString(listSer, list)
        // A later persist within the settle window replaces this write, so disk can lag the cache.
        // Reads here always go through the cache.
        StoreFlush.coalesce(KEY) {
            store.putString(KEY, s)
        }
    }

    private fun loadAll(store: KVStore): List<Entry> {
        cache?.let { return it }
        val raw = store.getString(KEY)
        // A missing or undecodable blob loads as an empty log, and that empty list is cached.
        val parsed: List<Entry> =
            raw?.let { runCatching { json.decodeFromString(listSer, it) }.getOrNull() }
                ?: emptyList()
        cache = parsed
        return parsed
    }

    /** Wipe the log and bump the version so dependent flows re-render. */
    fun clearAll(store: KVStore) {
        cache = null
        store.putString(KEY, "")
        StoreFlush.coalesce(KEY) {
            store.putString(KEY, "")
        }
        _version.value = _version.value + 1L
    }

    /**
     * This sorts by the date string, so the order is chronological only for a zero-padded,
     * year-first date format.
     */
    fun all(store: KVStore): List<Entry> = loadAll(store).sortedBy { it.date }

    /** One entry per calendar date: a later log for the same date overwrites the earlier one. */
    fun logDate(store: KVStore, date: String, kg: Double) {
        // The replacement entry is appended, so the stored order is insertion order. all() is what
        // sorts.
        val log = loadAll(store).filter { it.date != date }
        persist(store, log + Entry(date = date, kg = kg))
        // The version is bumped right away even though the disk write may still be pending.
        _version.value = _version.value + 1L
    }

    /**
     * Batch-log weight by date, skipping any date that already has an entry. Bumps the version
     * at most once, and only when something new was added.
     */
    fun logDates(store: KVStore, entries: List<Entry>) {
        if (entries.isEmpty()) return
        val log = loadAll(store)
        val takenDates = log.mapTo(HashSet()) { it.date }
        val fresh = entries.filter { it.date !in takenDates }
        if (fresh.isEmpty()) return
        // De-dup by date with incoming winning, preserving first-insert order of existing entries.
        val byDate = LinkedHashMap<String, Entry>()
        // Fresh dates never match an existing date, so this only collapses repeats within the
        // batch and keeps the later one. New dates follow the existing entries.
        for (e in log) byDate[e.date] = e
        for (e in fresh) byDate[e.date] = e
        persist(store, byDate.values.toList())
        _version.value = _version.value + 1L
    }

    /** Convenience: log for today's calendar date, overwriting any earlier entry today. */
    fun logToday(store: KVStore, kg: Double) {
        val today = todayKey()
        val log = loadAll(store).filter { it.date != today }.toMutableList()
        log += Entry(date = today, kg = kg)
        persist(store, log)
        _version.value = _version.value + 1L
    }
}
