/*
 * Submits the feedback form as a JSON POST to base plus "/feedback" with a bearer token, then
 * writes the outcome into the Compose state it was given. The body holds the trimmed content and
 * contact, a fixed platform, the app version and the image list. Any thrown error, or a reply
 * without a true "ok", counts as failure. Sending is cleared and a result message set in every
 * case, while only success clears the draft, reloads the user's list into mine and plays a haptic.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Apart from base and token, every field is shared MutableState, so the writes below reach
 * whatever UI reads the same states.
 */
private class FeedbackSubmitAction(
    private val base: String,
    private val content: MutableState<String>,
    private val contact: MutableState<String>,
    private val images: MutableState<List<String>>,
    private val token: String,
    private val sending: MutableState<Boolean>,
    private val result: MutableState<String>,
    private val mine: MutableState<List<MineItem>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any Throwable from building, sending or parsing, including a non-JSON body or a body
        // that is not a JSON object, yields false instead of propagating.
        val ok = try {
            val payload = buildJsonObject {
                put("content", content.value.trim())
                put("contact", contact.value.trim())
                put("platform", "ios")
                put("appVersion", appVersionName())
                // Image strings are sent unchanged as a JSON array; an empty list still sends an
                // empty array.
                put("images", JsonArray(images.value.map { JsonPrimitive(it) }))
            }
            val resp = fbClient.post("$base/feedback") {
                header("Authorization", "Bearer $token")
                header("Content-Type", "application/json")
                setBody(
                    TextContent(
                        fbJson.encodeToString(JsonObject.serializer(), payload),
                        ContentType.Application.Json,
                    ),
                )
            }
            // Only an explicit "ok": true in the response counts as success
            (fbJson.parseToJsonElement(resp.bodyAsText()).jsonObject["ok"] as? JsonPrimitive)?.booleanOrNull == true
        } catch (e: Throwable) { false }
        // This reset sits after the try, so sending clears on both success and failure.
        sending.value = false
        result.value = if (ok) "已提交，感谢反馈！" else "提交失败，稍后再试"
        if (ok) {
            // Only content and images are cleared on success; contact keeps its value for the next
            // submission.
            content.value = ""
            images.value = emptyList()
            // loadMine delivers the refreshed list through this callback, which replaces
            // mine.value as a whole.
            loadMine { mine.value = it }
        }
        if (ok) Haptics.success()
    }
}
