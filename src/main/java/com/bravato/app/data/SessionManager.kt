/*
 * Persists one login session as a JSON string in encrypted shared preferences. If the encrypted
 * store cannot be created, it falls back to the plain legacy file. getPrefs builds the store once,
 * caches it, and moves any legacy plain-text session into it. load, save and clear all go through
 * getPrefs. load drops expired sessions and returns null on any parse error.
 */
package com.bravato.app.data

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.bravato.app.data.remote.Account

import org.json.JSONObject

/**
 * 登录态持久化（EncryptedSharedPreferences + AES256-GCM）。
 */
object SessionManager {
    private const val PREFS = "bravato_session"
    private const val LEGACY_PREFS = "bravato"
    private const val KEY = "session"
    private const val LEGACY_KEY = "session"

    /**
     * The cache is written only after migration has run. Later calls therefore skip both store
     * creation and migration.
     */
    @Volatile
    private var prefsCache: SharedPreferences? = null

    private fun getPrefs(context: Context): SharedPreferences {
        prefsCache?.let { return it }
        val app = context.applicationContext
        // Any failure building the master key or the encrypted prefs falls back to the plain
        // LEGACY_PREFS file. Sessions are then stored unencrypted.
        val encrypted = runCatching {
            val masterKey = MasterKey.Builder(app)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            EncryptedSharedPreferences.create(
                app,
                PREFS,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }.getOrElse {
            app.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE)
        }
        // 兼容迁移：将明文 LEGACY_PREFS 中的旧会话移入当前偏好
        runCatching {
            val legacy = app.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE)
            val legacyJson = legacy.getString(LEGACY_KEY, null)
            // When the encrypted store could not be made, the fallback is this same file: nothing to move.
            if (legacyJson != null && encrypted !== legacy) {
                // The session is copied before the legacy key is removed, so the old session is
                // not dropped before the encrypted store holds it. Errors in this block are
                // swallowed.
                encrypted.edit().putString(KEY, legacyJson).apply()
                legacy.edit().remove(LEGACY_KEY).apply()
            }
        }
        prefsCache = encrypted
        return encrypted
    }

    data class Session(val token: String, val expiresAt: Long, val account: Account)

    fun load(context: Context): Session? {
        return try {
            // A missing key returns null without touching the store.
            val raw = getPrefs(context).getString(KEY, null) ?: return null
            val j = JSONObject(raw)
            val expiresAt = j.getLong("expiresAt")
            // expiresAt is compared as epoch milliseconds. An expired session is removed from
            // storage, including the legacy key, and null is returned.
            if (expiresAt < System.currentTimeMillis()) {
                clear(context); return null
            }
            // id, identity and nickname are required; a missing field throws and is caught below.
            // avatar falls back to a fixed emoji and createdAt to 0.
            val a = j.getJSONObject("account")
            Session(
                token = j.getString("token"),
                expiresAt = expiresAt,
                account = Account(
                    a.getString("id"),
                    a.getString("identity"),
                    a.getString("nickname"),
                    a.optString("avatar", "🍏"),
                    a.optLong("createdAt"),
                ),
            )
        } catch (e: Exception) {
            // On a parse error, the stored value is left in place; only expiry clears it.
            null
        }
    }

    fun save(context: Context, session: Session) {
        // The field names and nesting here must match what load reads.
        val j = JSONObject().apply {
            put("token", session.token)
            put("expiresAt", session.expiresAt)
            put(
                "account", JSONObject().apply {
                    put("id", session.account.id)
                    put("identity", session.account.identity)
                    put("nickname", session.account.nickname)
                    put("avatar", session.account.avatar)
                    put("createdAt", session.account.createdAt)
                },
            )
        }
        getPrefs(context).edit().putString(KEY, j.toString()).apply()
    }

    fun clear(context: Context) {
        getPrefs(context).edit().remove(KEY).apply()
        // Also removes the legacy plain key directly, in case a copy remains there. Failures are
        // ignored.
        runCatching {
            context.applicationContext.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE)
                .edit().remove(LEGACY_KEY).apply()
        }
    }
}
