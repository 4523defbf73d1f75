package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.Account
import com.bravato.app.data.AuthApi
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore

internal suspend fun submitLogin(
  api: AuthApi,
  store: KVStore,
  onLoggedIn: (Account) -> Unit,
  registerMode: MutableState<Boolean>,
  identity: MutableState<String>,
  smsCode: MutableState<String>,
  error: MutableState<String>,
  loading: MutableState<Boolean>,
  password: MutableState<String>,
  nickname: MutableState<String>,
  avatar: MutableState<String>,
) {
  try {
    // Registration needs a valid SMS code.
    if (registerMode.value) {
      // A network failure is thrown to the catch below, so it shows its own message.
      val verified = api.verifySmsCode(identity.value, smsCode.value)
      if (!verified) {
        error.value = "验证码错误或已过期"
        loading.value = false
        return
      }
    }
    val account =
      if (registerMode.value) {
        val registered =
          api.register(
            identity.value,
            password.value,
            nickname.value,
            avatar.value,
          )
        // Fall back to the registered account if the follow-up login fails.
        runCatching { api.login(identity.value, password.value) }.getOrNull() ?: registered
      } else {
        api.login(identity.value, password.value)
      }
    // Saved before the callback; if saving throws, onLoggedIn is not called and the error text is
    // set instead.
    SessionStore.save(store, account)
    Haptics.success()
    onLoggedIn.invoke(account)
  } catch (e: Exception) {
    error.value = e.message ?: "操作失败，请重试"
  } finally {
    // Runs on every exit, including the early return after failed verification.
    loading.value = false
  }
}
