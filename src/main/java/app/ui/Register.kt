package app.ui

import com.bravato.app.data.remote.AuthApi
import com.bravato.app.data.remote.AuthResult

/** Register with the SMS [code]: the code is verified first, then the account is made. */
suspend fun AuthApi.register(phone: String, password: String, code: String, nickname: String, avatar: String): AuthResult {
    check(verifySmsCode(phone, code)) { "验证码错误或已过期" }
    return register(phone, password, nickname, avatar)
}
