/*
 * Sends an SMS code without a purpose argument, then counts smsCountdown from 60 to 0, one step
 * per second.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.AuthApi
import kotlinx.coroutines.delay

private suspend fun startSmsCountdownDefault(
    api: AuthApi,
    identity: MutableState<String>,
    smsCountdown: MutableState<Int>,
    error: MutableState<String?>
) {
    runCatching { api.sendSmsCode(identity.value) }
        .onFailure { error.value = it.message ?: "发送失败"; return }
    smsCountdown.value = 60
    error.value = null
    while (smsCountdown.value > 0) {
        // Cancelling the coroutine here stops the loop, leaving the current value in place.
        delay(1000)
        smsCountdown.value = smsCountdown.value - 1
    }
}
