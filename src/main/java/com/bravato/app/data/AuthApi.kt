package com.bravato.app.data

import com.bravato.app.data.remote.Account

/**
 * 账号 + 验证码接口（KVStore 一侧）：HttpAuthApi 走后端 /auth 路由，FakeAuthApi 为本地实现。
 * 登录/注册返回带 token 与到期时间的 [Account]，由 SessionStore 保存。
 */
interface AuthApi {
    suspend fun sendSmsCode(identity: String, purpose: String = "register")
    /** 验证码错误或已过期时返回 false。 */
    suspend fun verifySmsCode(identity: String, code: String): Boolean
    suspend fun register(identity: String, password: String, nickname: String, avatar: String = "🍏"): Account
    suspend fun login(identity: String, password: String): Account
    suspend fun resetPassword(identity: String, code: String, newPassword: String)
    suspend fun deregister(token: String)
}
