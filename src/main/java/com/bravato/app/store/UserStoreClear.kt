package com.bravato.app.store

import com.bravato.app.data.FoodTable
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore

/**
 * Reset [store] of every user-scoped key. Delegates to each user store's own `clearAll`, which
 * owns the knowledge of which keys that store uses. Session keys are not touched here.
 */
fun clearAllUserStores(store: KVStore) {
    // Each store clears its own keys. ProfileStore and WeightStore also bump their version so
    // dependent flows re-render.
    MealLogStore.clearAll(store)
    WeightStore.clearAll(store)
    ExerciseStore.clearAll(store)
    ProfileStore.clearAll(store)
    FoodTable.clearAll(store)
    TombstoneStore.clear(store)
}

/**
 * Full on-device wipe — [clearAllUserStores] plus the session and the per-install flags:
 * `onboarded_v1`, the sync fingerprints (`sync_data_fp`/`sync_pull_idle`/`sync_idle_sig`) and
 * the last-pull timestamp (`sync_last_pull`).
 */
fun wipeAllLocalData(store: KVStore) {
    // Session and install flags are reset only here, never by clearAllUserStores.
    clearAllUserStores(store)
    SessionStore.clear(store)
    store.putString("onboarded_v1", "")
    store.putString("sync_data_fp", "")
    store.putString("sync_pull_idle", "")
    store.putString("sync_idle_sig", "")
    store.putString("sync_last_pull", "")
}
