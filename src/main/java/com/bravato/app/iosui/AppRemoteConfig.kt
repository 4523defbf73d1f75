/*
 * Fetches the app config from the auth base URL, reads it leniently into Cfg, and caches the
 * encoded result in a KVStore. fetch falls back to loadCached when the URL, request or parse
 * fails. fetch and loadCached share KEY_CFG and the same Json instance, so cached values
 * round-trip. isLower separately compares dotted version strings.
 */
package com.bravato.app.iosui

import com.bravato.app.data.KVStore
import com.bravato.app.network.authBaseUrl
import com.bravato.app.network.platformHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 云端远程配置：拉取 /app/config，并用 `KVStore` 缓存上次结果。
 *
 * 设计：
 *  - fetch：拉 /app/config；失败时若传了 store 则回落到 loadCached（离线也能用上次值），否则返回 null。
 *  - 版本比较见 [isLower]。
 */
object AppRemoteConfig {

    /**
     * 云端下发的配置。
     */
    @Serializable
    data class Cfg(
        val limit: Int,            // 每日免费识图上限（云端字段 recognizeDailyLimit）
        val forceUpgrade: Boolean, // 强制升级
        val minVersion: String,    // 最低版本
        val latestVersion: String, // 最新版本
        val updateNote: String,    // 更新说明
    )

    /**
     * fetch writes and loadCached reads under this key, so changing it orphans existing cached
     * values.
     */
    private const val KEY_CFG = "app_remote_cfg_v1"
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Built on first use inside fetch; the 8 s timeout bounds how long fetch waits before falling
     * back.
     */
    private val client: HttpClient by lazy {
        platformHttpClient {
            install(HttpTimeout) { requestTimeoutMillis = 8000L }
        }
    }

    /**
     * 拉远程配置并缓存。
     * - 成功：返回新 Cfg、写入 [store] 缓存（若传了 store）
     * - 失败（弱网/无地址）：传了 [store] → 回落到上次缓存；没 store 返回 null
     */
    suspend fun fetch(store: KVStore? = null): Cfg? {
        // With no base URL, no request is made: fetch returns the cache, or null without a store.
        val base = authBaseUrl() ?: return store?.let { loadCached(it) }
        // Any request failure becomes null here instead of throwing, so parsing is skipped.
        val raw = runCatching { client.get("$base/app/config").bodyAsText() }.getOrNull()
        val cfg = raw?.let {
            runCatching {
                val o = json.parseToJsonElement(it).jsonObject
                // Missing or mistyped fields take defaults (limit 20, forceUpgrade false, empty
                // strings); bad JSON syntax, a non-object root or a non-primitive field value
                // makes cfg null.
                Cfg(
                    limit = o["recognizeDailyLimit"]?.jsonPrimitive?.intOrNull ?: 20, // 兜底默认值
                    forceUpgrade = o["forceUpgrade"]?.jsonPrimitive?.booleanOrNull ?: false,
                    minVersion = o["minVersion"]?.jsonPrimitive?.content.orEmpty(),
                    latestVersion = o["latestVersion"]?.jsonPrimitive?.content.orEmpty(),
                    updateNote = o["updateNote"]?.jsonPrimitive?.content.orEmpty(),
                )
            }.getOrNull()
        }
        if (cfg != null) {
            // A failed cache write is ignored, so the fresh cfg is still returned.
            store?.let { runCatching { it.putString(KEY_CFG, json.encodeToString(Cfg.serializer(), cfg)) } }
            return cfg
        }
        return store?.let { loadCached(it) }
    }

    /** 语义化比较 a < b（a,b 如 "1.2.3"）。缺/非法段按 0。 */
    fun isLower(a: String, b: String): Boolean {
        // A blank target means there is nothing to be lower than.
        if (b.isBlank()) return false
        // Non-numeric segments count as 0, e.g. "1.2.beta" becomes [1, 2, 0].
        val pa = a.split(".").map { it.toIntOrNull() ?: 0 }
        val pb = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrElse(i) { 0 }
            val y = pb.getOrElse(i) { 0 }
            // Shorter lists are padded with 0: "1.2" vs "1.2.1" compares 0 < 1, giving true;
            // "1.10" vs "1.9" gives false because 10 > 9.
            if (x != y) return x < y
        }
        return false
    }

    /**
     * Returns null when nothing is cached or the stored JSON no longer decodes as Cfg.
     */
    fun loadCached(store: KVStore): Cfg? = runCatching {
        store.getString(KEY_CFG)?.let { json.decodeFromString(Cfg.serializer(), it) }
    }.getOrNull()
}
