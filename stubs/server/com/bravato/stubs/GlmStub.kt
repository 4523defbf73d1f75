// Stand-in for the GLM vision chat-completions model (for tests and local runs). The model is not
// rebuilt: every POST that carries a chat-completions body ({"model", "messages":[...]}) is
// answered in the shape the app's GlmApi parses, {"choices":[{"message":{"content": ...}}]}, with
// the content the person running it gives: a file (-Dstub.glmReply=FILE, read on every request so
// it can be edited between calls) or a string set by a test through [setReply]. With no reply given
// it answers 503, so nothing is made up.
package com.bravato.stubs

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GlmStub(host: String, port: Int, quiet: Boolean, private val apiKey: String?) :
    StubServer("glm", host, port, quiet) {

    @Volatile private var replyText: String? = null
    @Volatile private var replyFile: File? = null
    private val seq = AtomicLong()

    /** Bodies of the chat requests received, oldest first (for tests that check what was relayed). */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    /** The chat-completions URL the backend relays to (any path is answered the same). */
    val url: String get() = "$origin/v4/chat/completions"

    /** Sets the reply content; null clears it (then the file setting, if any, is used). */
    fun setReply(content: String?) { replyText = content }

    /** Takes the reply content from [file], read on every request. */
    fun setReplyFile(file: File?) { replyFile = file }

    private fun currentReply(): String? =
        replyText ?: replyFile?.takeIf { it.isFile }?.readText(Charsets.UTF_8)

    override fun handle(req: StubRequest): StubResponse {
        if (req.method != "POST") throw StubError(405, "only POST chat completions")
        if (apiKey != null && req.bearer != apiKey) {
            return StubResponse.json(401, buildJsonObject {
                put("error", buildJsonObject { put("code", "1000"); put("message", "invalid api key") })
            })
        }
        val body = req.jsonBody()
        if (body["messages"] !is JsonArray) throw StubError(400, "messages is required")
        requests += req.body
        val content = currentReply() ?: return StubResponse.json(503, buildJsonObject {
            put("error", buildJsonObject {
                put("code", "stub")
                put("message", "no model reply given: set -Dstub.glmReply=FILE or call setGlmReply()")
            })
        })
        val n = seq.incrementAndGet()
        return StubResponse.ok(buildJsonObject {
            put("id", "chatcmpl-stub-$n")
            put("object", "chat.completion")
            put("created", System.currentTimeMillis() / 1000)
            put("model", body.str("model") ?: "")
            put("choices", buildJsonArray {
                add(buildJsonObject {
                    put("index", 0)
                    put("message", buildJsonObject { put("role", "assistant"); put("content", content) })
                    put("finish_reason", "stop")
                })
            })
        })
    }
}
