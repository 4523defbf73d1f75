/*
 * Defines the suspending account and SMS-code operations the app calls. Identity and password
 * calls return an AuthResult holding a token, while profile, password-change and deregistration
 * calls take that session token. sendSmsCode defaults its purpose to "register".
 */
package com.bravato.app.data.remote

import org.json.JSONException

/**
 * 账号 + 验证码抽象接口。
 * Real* 走 HTTP 后端，Fake* 为本地实现（后端地址为空时使用）。
 */
interface AuthApi {
    @Throws(JSONException::class)
    suspend fun sendSmsCode(identity: String, purpose: String = "register")
    suspend fun verifySmsCode(identity: String, code: String): Boolean
    @Throws(JSONException::class)
    suspend fun register(identity: String, password: String, nickname: String, avatar: String = "🍏"): AuthResult
    @Throws(JSONException::class)
    suspend fun login(identity: String, password: String): AuthResult
    @Throws(JSONException::class)
    suspend fun fetchProfile(token: String): Account
    @Throws(JSONException::class)
    suspend fun updateProfile(token: String, nickname: String): Account
    @Throws(JSONException::class)
    suspend fun resetPassword(identity: String, code: String, newPassword: String)
    @Throws(JSONException::class)
    suspend fun changePassword(token: String, oldPassword: String, newPassword: String)
    suspend fun deregister(token: String)                 // 账号注销/删除
}
