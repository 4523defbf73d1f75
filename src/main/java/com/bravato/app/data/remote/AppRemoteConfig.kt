/*
 * Fetches the remote config (daily recognize limit, upgrade flags, version strings and update
 * note) over HTTP, caches it as JSON in shared preferences, and compares dotted version strings.
 * fetch() writes the cache only after a successful parse, and cached() reads the same key, so
 * callers can fall back to the last good copy when fetch() returns null. fromJson and toJson use
 * the same field names, which keeps the cached copy round-trippable.
 */
package com.bravato.app.data.remote

import android.content.Context
import com.bravato.app.network.authBaseUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * 远端配置 + 版本检测。
 * GET <base>/app/config —— 拿识别每日上限 / 强制升级 / 最低版本 / 最新版本 / 更新提示。
 *
 * 服务端返回 JSON：{"recognizeDailyLimit":20,"forceUpgrade":false,
 *                    "minVersion":"...","latestVersion":"...",
 *                    "updateNote":"..."}
 */
object AppRemoteConfig {

    private const val PREFS = "bravato"
    private const val KEY_JSON = "app_remote_config"

    data class Cfg(
        val limit: Int,
        val forceUpgrade: Boolean,
        val minVersion: String,
        val latestVersion: String,
        val updateNote: String
    )

    /**
     * Missing fields get defaults, so an empty object yields limit 20, no forced upgrade and blank
     * strings.
     */
    private fun fromJson(o: JSONObject): Cfg = Cfg(
        limit = o.optInt("recognizeDailyLimit", 20),
        forceUpgrade = o.optBoolean("forceUpgrade", false),
        minVersion = o.optString("minVersion", ""),
        latestVersion = o.optString("latestVersion", ""),
        updateNote = o.optString("updateNote", "")
    )

    private fun toJson(c: Cfg): String = JSONObject().apply {
        put("recognizeDailyLimit", c.limit)
        put("forceUpgrade", c.forceUpgrade)
        put("minVersion", c.minVersion)
        put("latestVersion", c.latestVersion)
        put("updateNote", c.updateNote)
    }.toString()

    /** 拉远端并缓存；失败返回 null。 */
    suspend fun fetch(context: Context): Cfg? = withContext(Dispatchers.IO) {
        // A null authBaseUrl() falls back to a fixed default, and only a blank result skips the
        // request.
        val base = authBaseUrl() ?: "https://backend.example/api"
        if (base.isBlank()) return@withContext null
        val json: JSONObject? = runCatching {
            val conn = URL("$base/app/config").openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = 5000
                conn.readTimeout = 8000
                // A non-2xx status returns null without reading the body, and the finally block
                // still disconnects.
                if (conn.responseCode !in 200..299) {
                    conn.errorStream?.close()
                    return@runCatching null
                }
                JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
            } finally {
                conn.disconnect()
            }
        }.getOrNull()
        // Network errors, unparsable JSON and non-2xx responses all end here as null, which leaves
        // the previous cache untouched.
        val c = json?.let { fromJson(it) } ?: return@withContext null
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_JSON, toJson(c)).apply()
        c
    }

    /** 读上次缓存；没有则 null。 */
    fun cached(context: Context): Cfg? = runCatching {
        val raw = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_JSON, null) ?: return@runCatching null
        fromJson(JSONObject(raw))
    }.getOrNull()

    /** a < b 语义版本比较（"1.0.0" vs "1.2"）；b 为空白时返回 false。 */
    fun isLower(a: String, b: String): Boolean {
        if (b.isBlank()) return false
        // Non-numeric segments and missing trailing segments both count as 0, so "1.2" equals
        // "1.2.0".
        val pa = a.split(".").map { it.toIntOrNull() ?: 0 }
        val pb = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val va = pa.getOrElse(i) { 0 }
            val vb = pb.getOrElse(i) { 0 }
            // The first differing segment decides: "1.0.0" against "1.2" differs at index 1 (0 <
            // 2), so the result is true.
            if (va != vb) return va < vb
        }
        return false
    }
}
