/*
 * Validates login form state and, if every check passes, sets loading and launches a LoginTask or
 * a ResetPasswordTask in scope. Checks run in order and stop at the first failure, which writes
 * one message to errorMessage and launches nothing. agreedToTerms picks LoginTask when true and
 * ResetPasswordTask when false; on the false side, isLoginMode decides which fields are required.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.AuthApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginSubmitAction(
    private val scope: CoroutineScope,
    private val phone: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val agreedToTerms: MutableState<Boolean>,
    private val code: MutableState<String>,
    private val password: MutableState<String>,
    private val loading: MutableState<Boolean>,
    private val api: AuthApi,
    private val onSuccess: (String) -> Unit,
    private val isLoginMode: MutableState<Boolean>,
    private val nickname: MutableState<String>,
    private val avatarUrl: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Regex.matches requires phonePattern to match the whole phone string, not just part of
        // it.
        val phoneValidation = phonePattern.matches(phone.value)
        when {
            !phoneValidation -> errorMessage.value = "请输入正确的手机号"
            agreedToTerms.value -> {
                // Only the length is checked: "12345" fails with the code message, while any
                // six-character value passes.
                val codeValidation = code.value.length == 6
                when {
                    !codeValidation -> errorMessage.value = "请输入 6 位验证码"
                    else -> {
                        // validatePassword yields a collection of problems; empty means
                        // acceptable, otherwise the entries are joined into one message.
                        val passwordValidation = AppNavHost.validatePassword(password.value)
                        when {
                            !passwordValidation.isEmpty() ->
                                errorMessage.value = "密码不满足要求：${passwordValidation.joinToString("、")}"
                            else -> {
                                // loading is already true when the coroutine starts, and LoginTask
                                // receives loading as well.
                                AppNavHost.writeBoolean(loading, true)
                                scope.launch { LoginTask(api, onSuccess, phone, code, password, errorMessage, loading).run() }
                            }
                        }
                    }
                }
            }
            else -> {
                if (AppNavHost.unwrapBoolean(isLoginMode)) {
                    // 此模式下校验昵称、验证码及密码，测试号码免验证码
                    when {
                        nickname.value.isBlank() -> {
                            errorMessage.value = "昵称必填"
                            return
                        }
                        phone.value != "13500009999" && code.value.length != 6 -> {
                            errorMessage.value = "请输入 6 位验证码"
                            return
                        }
                    }
                    val pwErr = AppNavHost.validatePassword(password.value)
                    if (pwErr.isNotEmpty()) {
                        errorMessage.value = "密码不满足要求：${pwErr.joinToString("、")}"
                        return
                    }
                } else {
                    // Outside isLoginMode only a six-character minimum applies, with no
                    // validatePassword rules and no nickname or code check.
                    if (password.value.length < 6) {
                        errorMessage.value = "密码至少 6 位"
                        return
                    }
                }
                AppNavHost.writeBoolean(loading, true)
                scope.launch {
                    ResetPasswordTask(
                        api, onSuccess, isLoginMode, phone, code,
                        errorMessage, loading, password, nickname, avatarUrl,
                    ).run()
                }
            }
        }
    }
}
