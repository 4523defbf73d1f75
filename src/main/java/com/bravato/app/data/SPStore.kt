/*
 * Adapts SharedPreferences to KVStore. Writes use apply(), so they are visible in memory at once
 * and reach disk in the background.
 */
package com.bravato.app.data

import android.content.SharedPreferences

/** 基于 SharedPreferences 的 KVStore 实现 */
class SPStore(private val sp: SharedPreferences) : KVStore {
    override fun getString(key: String): String? = sp.getString(key, null)
    /**
     * For SharedPreferences, a null value removes the key.
     */
    override fun putString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    override fun clear() {
        sp.edit().clear().apply()
    }
}
