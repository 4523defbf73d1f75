/*
 * Requests a password-reset SMS code for the entered phone number. On success it clears the error
 * and counts countdownHolder down from 60, one step per second. On failure it shows the exception
 * message or a fallback text.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.AuthApi

class SmsCodeCountdown(
    private val authApi: AuthApi,
    private val phoneState: MutableState<String>,
    private val countdownHolder: MutableState<Int>,
    private val errorState: MutableState<String?>
) {
    suspend fun run() {
        val sendResult = runCatching { authApi.sendSmsCode(phoneState.value, "reset") }

        sendResult.fold(
            onSuccess = {
                countdownHolder.value = 60
                errorState.value = null

                while (countdownHolder.value > 0) {
                    kotlinx.coroutines.delay(1000)
                    countdownHolder.value = countdownHolder.value - 1
                }
            },
            onFailure = { e ->
                errorState.value = e.message ?: "发送失败"
            }
        )
    }
}
