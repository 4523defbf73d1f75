/*
 * Resets the password with the SMS code, then logs in with the new password, saves the session and
 * passes the account to onLoggedIn. Any failure is written to error instead, and loading is always
 * cleared.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.Account
import com.bravato.app.data.AuthApi
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore

private suspend fun resetPasswordAndLogin(
    api: AuthApi,
    store: KVStore,
    onLoggedIn: (Account) -> Unit,
    identity: MutableState<String>,
    smsCode: MutableState<String>,
    password: MutableState<String>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    try {
        api.resetPassword(identity.value, smsCode.value, password.value)
        Haptics.success()
        // 重置成功后直接登录进入
        val account = api.login(identity.value, password.value)
        // The session is stored before onLoggedIn runs, so the callback is only reached with a
        // saved session.
        SessionStore.save(store, account)
        onLoggedIn(account)
    } catch (e: Exception) {
        // Either a failed reset, which skips login, or a failed login after a successful reset
        // lands here.
        error.value = e.message ?: "重置失败，请重试"
    } finally {
        // Runs on success and failure alike.
        loading.value = false
    }
}
