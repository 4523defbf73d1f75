package app.ui

import com.bravato.app.data.remote.AuthApi

/** The register form's "获取验证码": an SMS code for registering. */
suspend fun AuthApi.sendCode(phone: String) = sendSmsCode(phone, "register")
