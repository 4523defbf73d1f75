package com.bravato.app.network

import com.bravato.app.data.SessionStore
import com.bravato.app.data.logW

import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

// Barcode server round-trip: GET `/barcode/{code}` with the session Bearer token, parsing a
// `{ "name", "grams" }` response; errors yield null.
object BarcodeApi {

    /**
     * Returns (name, grams) on success; every failure path, including no session, yields null.
     */
    suspend fun lookup(code: String, baseUrl: String): Pair<String, Double>? {
        // Without a session token no request is made at all.
        val token = SessionStore.currentToken ?: return null
        return try {
            val response = client.get("$baseUrl/barcode/$code") {
                header(HttpHeaders.Authorization, "Bearer $token")
            }
            val status = response.status.value
            if (status == HttpStatusCode.NotFound.value) return null  // not in the server database
            if (status !in 200..299) return null
            val json = Json.parseToJsonElement(response.bodyAsText()).jsonObject
            val name = (json["name"] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }
                ?: return null                                 // got a 2xx but no usable product name
            // Missing or non-numeric grams falls back to 100.0, e.g. "abc" gives 100.0.
            val grams = (json["grams"] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 100.0
            Pair(name, grams)
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            // network / decode failure (incl. timeouts) → not found, not a crash
            logW(TAG, "barcode lookup error: ${e.message}")
            null
        }
    }

    private const val TAG = "FN-BarcodeApi"

    /**
     * Built on first lookup and reused; its 10 s request ceiling applies alongside the engine's
     * connect/read/write timeouts.
     */
    private val client by lazy {
        platformHttpClient {
            install(HttpTimeout) { requestTimeoutMillis = 10_000L }   // per-request ceiling
        }
    }
}
