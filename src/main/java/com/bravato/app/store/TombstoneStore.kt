package com.bravato.app.store

import com.bravato.app.data.KVStore

/**
 * Workout/food delete tombstones — a set of epoch-ms ids, persisted as a comma-delimited list
 * under one key per kind (`tomb_ex` / `tomb_meal`).
 */
object TombstoneStore {
    private const val MEAL = "tomb_meal"
    private const val EXERCISE = "tomb_ex"

    fun exercises(store: KVStore): List<String> = read(store, EXERCISE)
    fun meals(store: KVStore): List<String> = read(store, MEAL)

    /** Record that a logged exercise `createdAt` was deleted (append epoch-ms, de-dup). */
    fun noteExercise(store: KVStore, createdAt: Long) = note(store, EXERCISE, createdAt.toString())

    /** Record that a food-log entry `createdAt` was deleted (append epoch-ms, de-dup). */
    fun noteMeal(store: KVStore, createdAt: Long) = note(store, MEAL, createdAt.toString())

    private fun note(store: KVStore, key: String, id: String) {
        // Noting an id that is already present leaves the list unchanged. distinct keeps
        // first-seen order, so new ids go last.
        val merged = (read(store, key) + id).distinct()
        store.putString(key, merged.joinToString(","))
    }

    private fun read(store: KVStore, key: String): List<String> {
        val raw = store.getString(key) ?: return emptyList()
        // Splitting an empty value gives one blank element, and this filter turns a cleared key
        // into an empty list.
        return raw.split(",").filter { it.isNotBlank() }
    }

    /** Wipe every tombstone. Per-log delete uses [noteMeal]/[noteExercise]. */
    fun clear(store: KVStore) {
        store.putString(MEAL, "")
        store.putString(EXERCISE, "")
    }
}
