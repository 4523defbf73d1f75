/*
 * Sends authentication requests (register, login, password reset, SMS code send and verify,
 * deregister) to a backend as JSON POSTs and turns the replies into results. Each public method
 * builds a JsonObject and hands it to the private post helper. That helper adds the JSON content
 * type and an optional bearer token, returns the raw body on status 200, and otherwise throws
 * ApiException with the server's error text or a status fallback. Register and login decode the
 * body into DtoAuth and flatten it into Account through authOf. All calls share one lenient Json
 * instance and one lazily built client with a 15-second request timeout.
 */
package com.bravato.app.network

import com.bravato.app.data.remote.Account
import com.bravato.app.data.AuthApi
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 认证 HTTP 客户端，对接后端 /auth 路由。非 200 响应统一抛 [ApiException]。
 */
class HttpAuthApi(private val baseUrl: String) : AuthApi {

    /**
     * ignoreUnknownKeys lets responses carry fields the DTOs lack without failing the decode.
     */
    private val json: Json = Json {
        configureJson(this)
    }

    /**
     * Built on the first request and then reused by every call.
     */
    private val client: HttpClient by lazy { createHttpClient() }

    private suspend fun post(path: String, body: JsonObject, token: String? = null): String {
        val resp = client.post {
            // Plain concatenation, so a trailing slash on baseUrl plus a path starting with "/"
            // gives a double slash.
            url(baseUrl + path)
            header(HttpHeaders.ContentType, "application/json")
            if (token != null) header(HttpHeaders.Authorization, "Bearer $token")
            setBody(TextContent(json.encodeToString(JsonObject.serializer(), body), ContentType.Application.Json))
        }
        val text = resp.bodyAsText()
        // Only exactly 200 counts as success, so 201 or 204 also throw.
        if (resp.status != HttpStatusCode.OK) {
            // 后端错误返回 {"error":"..."}，尽量解析出可读信息；解析失败给个兜底。
            val msg = runCatching { json.decodeFromString<DtoError>(text).error }.getOrNull()
                ?: "请求失败(${resp.status.value})"
            // For example, a 500 reply with a non-JSON body, or with no error field, yields
            // "请求失败(500)".
            throw ApiException(msg)
        }
        return text
    }

    override suspend fun register(identity: String, password: String, nickname: String, avatar: String): Account {
        val body = buildJsonObject {
            put("identity", identity)
            put("password", password)
            put("nickname", nickname)
            put("avatar", avatar)
        }
        val text = post("/auth/register", body)
        // Missing response fields fall back to the DtoAuth defaults, such as an empty token and an
        // expiresAt of 0.
        return authOf(json.decodeFromString<DtoAuth>(text))
    }

    override suspend fun login(identity: String, password: String): Account {
        val body = buildJsonObject {
            put("identity", identity)
            put("password", password)
        }
        val text = post("/auth/login", body)
        return authOf(json.decodeFromString<DtoAuth>(text))
    }

    override suspend fun resetPassword(identity: String, code: String, newPassword: String) {
        val body = buildJsonObject {
            put("identity", identity)
            put("code", code)
            put("newPassword", newPassword)
        }
        // The response body is ignored, and success is signalled only by not throwing.
        post("/auth/password/reset", body)
    }

    override suspend fun sendSmsCode(identity: String, purpose: String) {
        val body = buildJsonObject {
            put("identity", identity)
            put("purpose", purpose)
        }
        post("/auth/sms/send", body)
    }

    override suspend fun verifySmsCode(identity: String, code: String): Boolean {
        // A non-200 rejection from the server becomes false; network errors, timeouts,
        // cancellation and unparsable bodies propagate as exceptions to the caller.
        return runCatching {
            val body = buildJsonObject {
                put("identity", identity)
                put("code", code)
            }
            val text = post("/auth/sms/verify", body)
            // A body without an ok field decodes to false.
            json.decodeFromString<DtoOk>(text).ok
        }.getOrElse { e -> if (e is ApiException) false else throw e }
    }

    /**
     * Sends an empty JSON object {} and authenticates only through the Authorization header.
     */
    override suspend fun deregister(token: String) {
        // 注销账户，需携带 token
        post("/auth/deregister", buildJsonObject { }, token = token)
    }

    // ── 传输 DTO ─────────────
    @Serializable
    data class DtoError(val error: String? = null)

    @Serializable
    data class DtoOk(val ok: Boolean = false)

    /**
     * The defaults let a partial account object decode, with avatar falling back to a fixed emoji.
     */
    @Serializable
    data class DtoAccount(
        val id: String = "",
        val identity: String = "",
        val nickname: String = "",
        val avatar: String = "🍏",
        val createdAt: Long = 0,
        val activityLevel: Int? = null,
    )

    @Serializable
    data class DtoAuth(
        val token: String = "",
        val expiresAt: Long = 0,
        val account: DtoAccount = DtoAccount(),
    )

    /**
     * The arguments are positional, so their order must match Account's constructor; the token and
     * expiresAt come from the outer DtoAuth, not from the account.
     */
    private fun authOf(dto: DtoAuth): Account = Account(
        dto.account.id, dto.account.identity, dto.account.nickname,
        dto.account.avatar, dto.account.createdAt,
        dto.token, dto.expiresAt,
        dto.account.activityLevel,
    )

    companion object {
        private fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
        }

        private fun createHttpClient(): HttpClient = platformHttpClient {
            configureClient(this)
        }

        private fun configureClient(config: HttpClientConfig<*>) {
            config.install(HttpTimeout) {
                applyRequestTimeout(this)
            }
        }

        private fun applyRequestTimeout(config: HttpTimeoutConfig) {
            // The limit covers the whole request, from sending to receiving the response; a
            // timeout throws a non-ApiException, so verifySmsCode rethrows it.
            config.requestTimeoutMillis = 15_000L
        }
    }
}
