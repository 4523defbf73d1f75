/*
 * Runs one sync pass for a signed-in account. It starts automatic syncing, whose callback signs
 * the user out through clearSession, then syncs once. Afterwards it reloads the profile and marks
 * sync as settled.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.Account
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore
import com.bravato.app.data.UserProfile
import com.bravato.app.store.ProfileStore
import com.bravato.app.store.SyncManager
import com.bravato.app.store.clearAllUserStores
import kotlinx.coroutines.delay

/** 已登录时启动自动同步并立即同步一次；结束后重新加载资料并标记同步已完成。 */
internal class FoodAppContentSyncLambda(
  private val accountState: MutableState<Account?>,
  private val store: KVStore,
  private val profileState: MutableState<UserProfile?>,
  private val syncSettled: MutableState<Boolean>,
) {
  suspend operator fun invoke() {
    // With no account, nothing starts and syncSettled stays unchanged.
    if (accountState.value == null) return
    SyncManager.startAutoSync(store) { clearSession(store, accountState) }
    try {
      SyncManager.syncNow(store)
      delay(1000L)
    } finally {
      // This runs in finally, so a failed or cancelled sync still reloads the profile and sets
      // syncSettled to true.
      profileState.value = ProfileStore.load(store)
      syncSettled.value = true
    }
  }

  companion object {
    fun clearSession(
      store: KVStore,
      accountState: MutableState<Account?>,
    ) {
      clearAllUserStores(store)
      SessionStore.clear(store)
      accountState.value = null
    }
  }
}
