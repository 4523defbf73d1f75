/*
 * Shows the login sheet embedded in the page. On a successful login it wipes the local user
 * stores, saves the new session and then publishes the account to the shared state.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.Account
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore
import com.bravato.app.store.clearAllUserStores

/** 登录页：登录成功后清空本地用户数据、保存会话并更新当前账号。 */
@Composable
internal fun FoodAppContentLoginLambda(
  store: KVStore,
  accountState: MutableState<Account?>,
) {
  // accountState is set last, so anything observing it changes only after the stores are cleared
  // and the session is saved. onClose does nothing here.
  LoginSheet(
    store = store,
    onLoggedIn = { account ->
      clearAllUserStores(store)
      SessionStore.save(store, account)
      accountState.value = account
    },
    onClose = {},
    embedded = true,
  )
}
