// Stand-in support code (for tests and local runs): the small HTTP and JSON helpers shared by the
// stand-in servers (the app's backend, the GLM chat-completions model, Open Food Facts). Built on
// the JDK's com.sun.net.httpserver.HttpServer and kotlinx-serialization-json only.
package com.bravato.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A request as the handlers see it: method, path (without query), query map, body text, headers. */
class StubRequest(val exchange: HttpExchange) {
    val method: String = exchange.requestMethod.uppercase()
    val path: String = exchange.requestURI.rawPath
    val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate {
            val k = it.substringBefore('=')
            val v = it.substringAfter('=', "")
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }
    val body: String = exchange.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    val bearer: String?
        get() = header("Authorization")?.trim()
            ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
            ?.substring(7)?.trim()?.takeIf { it.isNotEmpty() }

    /** The body as a JSON object; a blank body counts as {}; anything else that is not an object throws [StubError]. */
    fun jsonBody(): JsonObject {
        if (body.isBlank()) return JsonObject(emptyMap())
        val el = runCatching { Json.parseToJsonElement(body) }.getOrNull()
        return el as? JsonObject ?: throw StubError(400, "请求体不是 JSON 对象")
    }
}

/** A reply: status code plus a JSON body (or raw bytes with a content type). */
class StubResponse(val status: Int, val bytes: ByteArray, val contentType: String = "application/json; charset=utf-8") {
    companion object {
        fun json(status: Int, body: JsonElement) = StubResponse(status, body.toString().toByteArray(Charsets.UTF_8))
        fun ok(body: JsonElement) = json(200, body)
        fun error(status: Int, message: String) = json(status, buildJsonObject { put("error", message) })
    }
}

/** Thrown by handlers to answer with a status and {"error": message}. */
class StubError(val status: Int, message: String) : RuntimeException(message)

/**
 * One HttpServer on [host]:[port] (0 = any free port) whose single context passes every request to
 * [handle]. Threads are daemons so an in-process use never keeps a test JVM alive.
 */
abstract class StubServer(private val name: String, host: String, port: Int, private val quiet: Boolean) {
    private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "stub-$name").apply { isDaemon = true }
    }
    // Bound on first use (after a subclass has loaded its data), so a failed load holds no port.
    private val binding = lazy {
        HttpServer.create(InetSocketAddress(host, port), 0).apply {
            createContext("/") { ex -> serve(ex) }
            executor = this@StubServer.executor
        }
    }
    private val server: HttpServer by binding
    private val host = host

    val port: Int get() = server.address.port
    val origin: String get() = "http://$host:$port"

    fun start() = server.start()

    fun stop() {
        if (binding.isInitialized()) server.stop(0)
        executor.shutdownNow()
    }

    protected abstract fun handle(req: StubRequest): StubResponse

    fun log(msg: String) {
        if (!quiet) println("[stub-$name] $msg")
    }

    private fun serve(ex: HttpExchange) {
        val resp = try {
            val req = StubRequest(ex)
            try {
                handle(req)
            } catch (e: StubError) {
                StubResponse.error(e.status, e.message ?: "error")
            }
        } catch (e: Throwable) {
            StubResponse.error(500, "服务器内部错误: ${e.message}")
        }
        log("${ex.requestMethod} ${ex.requestURI} -> ${resp.status}")
        try {
            ex.responseHeaders.set("Content-Type", resp.contentType)
            ex.sendResponseHeaders(resp.status, if (resp.bytes.isEmpty()) -1 else resp.bytes.size.toLong())
            if (resp.bytes.isNotEmpty()) ex.responseBody.use { it.write(resp.bytes) }
        } finally {
            ex.close()
        }
    }
}

// ── JSON field access (a wrong type counts as missing) ──────────────────────────────────────
internal fun JsonObject.prim(key: String): JsonPrimitive? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }
internal fun JsonObject.str(key: String): String? = prim(key)?.takeIf { it.isString }?.content
internal fun JsonObject.num(key: String): Double? = prim(key)?.takeIf { !it.isString }?.content?.toDoubleOrNull()
internal fun JsonObject.long(key: String): Long? = prim(key)?.takeIf { !it.isString }?.content?.let { c ->
    c.toLongOrNull() ?: c.toDoubleOrNull()?.takeIf { it % 1.0 == 0.0 }?.toLong()
}
internal fun JsonObject.bool(key: String): Boolean? = prim(key)?.takeIf { !it.isString }?.booleanOrNull

/** Reads a stand-in setting: a system property "stub.<name>". */
internal fun setting(name: String): String? = System.getProperty("stub.$name")?.takeIf { it.isNotBlank() }

/** Reads a JSON data file; a missing file is an error naming the path, so a run never starts on made-up data. */
internal fun readJsonFile(file: File): JsonElement {
    require(file.isFile) { "stand-in data file not found: ${file.absolutePath}" }
    return Json.parseToJsonElement(file.readText(Charsets.UTF_8))
}
