package app.ui

import com.bravato.app.data.remote.AuthApi

/** The forgot-password form's "获取验证码": an SMS code for resetting the password. */
suspend fun AuthApi.forgotCode(phone: String) = sendSmsCode(phone, "reset")
