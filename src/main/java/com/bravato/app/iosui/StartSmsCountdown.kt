/*
 * Sends a reset-purpose SMS code, then counts smsCountdown down from 60 to 0, one step per second.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.AuthApi
import kotlinx.coroutines.delay

private suspend fun startSmsCountdown(
    api: AuthApi,
    identity: MutableState<String>,
    smsCountdown: MutableState<Int>,
    error: MutableState<String?>
) {
    runCatching { api.sendSmsCode(identity.value, "reset") }
        .onFailure { error.value = it.message ?: "发送失败"; return }
    smsCountdown.value = 60
    error.value = null
    // State is reread each pass, so an outside write of 0 ends the loop early.
    while (smsCountdown.value > 0) {
        delay(1000)
        smsCountdown.value = smsCountdown.value - 1
    }
}
