/*
 * Implements the account API against the backend by passing each supported call to one HttpAuthApi
 * client. Register and login results are wrapped together with their token and expiry. Profile
 * reading, nickname change and password change fail at once.
 */
package com.bravato.app.data.remote

import com.bravato.app.network.ApiException
import com.bravato.app.network.HttpAuthApi

/**
 * 后端 AuthApi：走 network.HttpAuthApi 的 /auth 路由（同一套请求与错误处理），
 * 把返回的带 token 的 [Account] 包成 [AuthResult]。
 * 后端没有资料查询/改昵称/改密码的路由，这三项抛 [ApiException]。
 */
class RealAuthApi(baseUrl: String) : AuthApi {
    private val http = HttpAuthApi(baseUrl)

    /**
     * The token and expiry are copied from the account itself, so the result and its account
     * always agree.
     */
    private fun resultOf(account: Account) = AuthResult(account.token, account.expiresAt, account)

    override suspend fun sendSmsCode(identity: String, purpose: String) = http.sendSmsCode(identity, purpose)

    override suspend fun verifySmsCode(identity: String, code: String): Boolean = http.verifySmsCode(identity, code)

    override suspend fun register(identity: String, password: String, nickname: String, avatar: String): AuthResult =
        resultOf(http.register(identity, password, nickname, avatar))

    override suspend fun login(identity: String, password: String): AuthResult =
        resultOf(http.login(identity, password))

    /**
     * These throw before any request is sent, and callers see the ApiException's message.
     */
    override suspend fun fetchProfile(token: String): Account = throw ApiException("后端不支持读取资料")

    override suspend fun updateProfile(token: String, nickname: String): Account = throw ApiException("后端不支持修改昵称")

    override suspend fun resetPassword(identity: String, code: String, newPassword: String) =
        http.resetPassword(identity, code, newPassword)

    override suspend fun changePassword(token: String, oldPassword: String, newPassword: String) =
        throw ApiException("后端不支持修改密码")

    override suspend fun deregister(token: String) = http.deregister(token)
}
