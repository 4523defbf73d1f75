/*
 * Validates the phone against phonePattern and, only if it matches, launches a request in scope;
 * kind 0 runs SendCodeTask and any other value runs RegisterTask, both given api, phone, code and
 * errorMessage.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.AuthApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SendVerificationAction(
    private val scope: CoroutineScope,
    private val phone: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val api: AuthApi,
    private val code: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val phoneValidation = phonePattern.matches(phone.value)
        when {
            // An invalid phone only sets the message; no coroutine is launched.
            !phoneValidation -> errorMessage.value = "请输入正确的手机号"
            kind == 0 -> scope.launch {
                SendCodeTask(api, phone, code, errorMessage).run()
            }
            else -> scope.launch {
                RegisterTask(api, phone, code, errorMessage).run()
            }
        }
    }
}
