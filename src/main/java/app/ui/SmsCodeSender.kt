/*
 * Requests an SMS code for the phone number; on success it clears the error and counts down, and
 * on failure it shows the exception's message or a fixed fallback.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.AuthApi
import kotlinx.coroutines.delay

private suspend fun SmsCodeSender(
    api: AuthApi,
    phone: MutableState<String>,
    countdown: MutableState<Int>,
    errorMessage: MutableState<String?>
) {
    val r = runCatching { api.sendSmsCode(phone.value) }
    if (r.isSuccess) {
        // Start the resend countdown, ticking once per second
        countdown.value = 60
        errorMessage.value = null
        // The caller stays suspended for about 60 seconds, until the count reaches zero.
        while (countdown.value > 0) {
            delay(1000)
            countdown.value -= 1
        }
    } else {
        errorMessage.value = r.exceptionOrNull()?.message ?: "发送失败"
    }
}
