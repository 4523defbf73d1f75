package com.bravato.app.store

import com.bravato.app.data.KVStore
import com.bravato.app.data.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * User profile store — single source of truth for [UserProfile] across the app.
 *
 * Stored as JSON under the `"profile"` key. Version-bumps on save and clear so dependent flows
 * re-derive.
 */
object ProfileStore {
    private const val KEY = "profile"
    // Stored blobs may carry keys this version does not know; ignore them rather than fail.
    private val json = Json { ignoreUnknownKeys = true }

    private val _version = MutableStateFlow(0L)
    val version: StateFlow<Long> = _version.asStateFlow()

    /** Decoded profile, or null if none is stored or it cannot be decoded. */
    fun load(store: KVStore): UserProfile? {
        val raw = store.getString(KEY)
        // A blob that cannot be decoded yields null instead of throwing, so corrupt or cleared
        // data reads as no profile.
        val decoded = raw?.let { runCatching { json.decodeFromString(UserProfile.serializer(), it) }.getOrNull() }
        return decoded
    }

    /** Persist [profile] and bump so dependent flows re-derive.
     *  Deduped on whole-object equality: re-saving an identical profile neither rewrites the KV
     *  blob nor bumps the version. */
    fun save(store: KVStore, profile: UserProfile) {
        // The stored profile is decoded and compared. If that blob is missing or undecodable, this
        // is null and the save goes ahead.
        if (load(store) == profile) return
        store.putString(KEY, json.encodeToString(UserProfile.serializer(), profile))
        // The version is bumped only after the write, so a collector that reloads on the new
        // version reads the new blob.
        _version.value = _version.value + 1L
    }

    /** Reset to empty and bump the version so dependent flows re-render. */
    fun clearAll(store: KVStore) {
        store.putString(KEY, "")
        _version.value = _version.value + 1L
    }

}
