/*
 * Gates camera start on the recognition quota from the auth server. When a base URL and a session
 * token are both present, it requests /quota with a bearer header and sums the free and bonus
 * counts. A null sum means the quota is unknown and lets startCamera run with every argument
 * passed through unchanged. Missing credentials give a null sum, and so does any exception thrown
 * by the request or the JSON parsing.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import com.bravato.app.data.SessionStore
import com.bravato.app.domain.ApiDependency
import scan.ScanResult
import com.bravato.app.network.GlmApi
import com.bravato.app.network.authBaseUrl
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Quota check before the camera starts. When free plus bonus recognitions
 * are used up, the state becomes `RecognizeFailed` instead of starting the
 * camera. If the check cannot run or fails, the camera starts anyway.
 */
internal suspend fun checkQuotaThenStart(
    scope: CoroutineScope,
    state: MutableState<State>,
    barcodeLookup: suspend (String) -> Unit,
    onContinue: () -> Unit,
    onBarcode: (String) -> Unit,
    lastB64: MutableState<String?>,
    api: GlmApi,
    orchestrator: ApiDependency,
    onResult: (ScanResult) -> Unit,
    recognizeJob: MutableState<Job?>,
) {
    val base = authBaseUrl()
    val token = SessionStore.currentToken
    val remaining: Int? = if (base != null && token != null) {
        runCatching {
            val obj = rdJson.parseToJsonElement(
                rdClient.get("$base/quota") { header("Authorization", "Bearer $token") }.bodyAsText()
            ).jsonObject
            // A missing, non-primitive or non-integer field counts as 0. For example, freeLeft "2"
            // with bonusBalance absent gives 2, and a body with neither field gives 0, which
            // blocks.
            val free = (obj["freeLeft"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
            val bonus = (obj["bonusBalance"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
            free + bonus
        }.getOrNull()
    } else null
    // A zero or negative sum blocks, but an unknown (null) sum never does.
    if (remaining != null && remaining <= 0) {
        state.value = State.RecognizeFailed("今日识别次数已用完")
        return
    }
    startCamera(barcodeLookup, state, onContinue, onBarcode, scope, lastB64, api, orchestrator, onResult, recognizeJob)
}
