/*
 * Handles the auth form submit. In register mode it checks the SMS code, registers and then tries
 * to log in; otherwise it logs in directly. On success a FakeAuthApi records the account before
 * the callback runs. Any thrown error becomes the error message, and loading is reset on every
 * exit.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.AuthApi
import com.bravato.app.data.remote.AuthResult
import com.bravato.app.data.remote.FakeAuthApi

internal class VerifyAndLoginAction(
    private val api: AuthApi,
    private val onSuccess: (AuthResult) -> Unit,
    private val isRegisterMode: MutableState<Boolean>,
    private val phone: MutableState<String>,
    private val smsCode: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    private val password: MutableState<String>,
    private val confirmPassword: MutableState<String>,
    private val nickname: MutableState<String>
) {
    suspend operator fun invoke() {
        try {
            if (isRegisterMode.value) {
                // A network failure is thrown to the catch below, so it shows its own message.
                val valid = api.verifySmsCode(phone.value, smsCode.value)
                // A rejected code stops before registration and shows a fixed message.
                if (!valid) { errorMessage.value = "验证码错误或已过期"; loading.value = false; return }
            }
            val result = if (isRegisterMode.value) {
                val registered = api.register(phone.value, password.value, nickname.value)
                // If the follow-up login throws, the registration result is used instead, so a
                // newly created account still counts as success.
                runCatching { api.login(phone.value, password.value) }.getOrNull() ?: registered
            } else {
                api.login(phone.value, password.value)
            }
            (api as? FakeAuthApi)?.rememberLogin(result.account)
            onSuccess(result)
        } catch (e: Exception) {
            // A fixed fallback message is used when the exception carries no message.
            errorMessage.value = e.message ?: "操作失败，请重试"
        } finally {
            loading.value = false
        }
    }
}
