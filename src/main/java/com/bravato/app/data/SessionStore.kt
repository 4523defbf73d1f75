/*
 * Keeps the current Account as JSON in a KVStore and mirrors its token in currentToken. load and
 * save update currentToken from the account. clear blanks the stored account, and setSessionToken
 * changes only the in-memory token.
 */
package com.bravato.app.data

import com.bravato.app.data.remote.Account
import com.bravato.app.store.nowMillis

import kotlinx.serialization.json.Json

object SessionStore {
    private const val KEY_SESSION = "session_v1"
    private const val KEY_ACCOUNT = "account_v1"

    var currentToken: String? = null
        private set

    fun clear(store: KVStore) {
        // Writes an empty string instead of removing the key.
        store.putString(KEY_ACCOUNT, "")
        currentToken = null
    }

    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun load(store: KVStore): Account? {
        val raw = store.getString(KEY_ACCOUNT) ?: return null
        // Any decode error is turned into null, and the in-memory token is cleared.
        val acc = runCatching<Account?> { json.decodeFromString(Account.serializer(), raw) }.getOrNull()
        if (acc == null) {
            currentToken = null
            return null
        }
        // An expiresAt of 0 or less means no expiry. A past expiry returns null and clears the
        // token, but leaves the stored account in place.
        if (acc.expiresAt > 0 && nowMillis() > acc.expiresAt) {
            currentToken = null
            return null
        }
        // A blank token is kept as null.
        currentToken = acc.token.takeIf { it.isNotBlank() }
        return acc
    }

    fun save(store: KVStore, account: Account) {
        store.putString(KEY_ACCOUNT, json.encodeToString(Account.serializer(), account))
        currentToken = account.token.takeIf { it.isNotBlank() }
    }

    /**
     * Not persisted: the next load or save replaces this value.
     */
    fun setSessionToken(token: String?) {
        currentToken = token
    }
}
