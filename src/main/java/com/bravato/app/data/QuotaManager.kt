/*
 * Counts uses per calendar day in a KVStore, keyed by the date from todayKey(), so the count
 * starts again once the stored date is no longer today.
 */
package com.bravato.app.data

import com.bravato.app.store.todayKey

object QuotaManager {
    private const val KEY_DATE = "quota_date"
    private const val KEY_COUNT = "quota_count"
    const val DAILY_LIMIT = 20

    fun consume(store: KVStore) {
        val today = todayKey()
        // A stale date counts as 0 used. For example, yesterday's date with count 20 writes
        // today's date and count 1.
        val used = if (store.getString(KEY_DATE) == today)
            store.getString(KEY_COUNT)?.toIntOrNull() ?: 0
        else
            0
        store.putString(KEY_DATE, today)
        store.putString(KEY_COUNT, (used + 1).toString())
    }

    fun remainingToday(store: KVStore, limit: Int = DAILY_LIMIT): Int {
        if (store.getString(KEY_DATE) != todayKey()) return limit
        val used = store.getString(KEY_COUNT)?.toIntOrNull() ?: 0
        // Never negative: 23 used against a limit of 20 gives 0.
        return (limit - used).coerceAtLeast(0)
    }
}
