/*
 * Resets a password with an SMS code and then logs in with the new password. Success goes to the
 * callback, and a failure becomes an error message in state. The loading flag is cleared on every
 * exit path.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.AuthApi
import com.bravato.app.data.remote.AuthResult
import com.bravato.app.data.remote.FakeAuthApi

private class ResetPasswordAction(
    private val api: AuthApi,
    private val onSuccess: (AuthResult) -> Unit,
    private val phone: MutableState<String>,
    private val code: MutableState<String>,
    private val password: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            api.resetPassword(phone.value, code.value, password.value)
            // This login reuses the phone and the password just set, so if it throws, the error
            // shows even though the reset itself went through.
            val result = api.login(phone.value, password.value)
            (api as? FakeAuthApi)?.rememberLogin(result.account)
            onSuccess(result)
        } catch (e: Exception) {
            // A fixed fallback message is used when the exception has none.
            errorMessage.value = e.message ?: "重置失败，请重试"
        } finally {
            loading.value = false
        }
    }
}
