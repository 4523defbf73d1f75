package com.bravato.app

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** A local HTTP server for tests: fixed JSON answers per path; records each request's body and Authorization. */
class TestBackend : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = ConcurrentHashMap<String, Pair<Int, String>>()
    val bodies = ConcurrentHashMap<String, String>()
    val auth = ConcurrentHashMap<String, String>()
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun on(path: String, code: Int, body: String) = apply { routes[path] = code to body }

    init {
        server.createContext("/") { ex ->
            val path = ex.requestURI.path
            bodies[path] = ex.requestBody.readBytes().decodeToString()
            ex.requestHeaders.getFirst("Authorization")?.let { auth[path] = it }
            val (code, body) = routes[path] ?: (404 to "{}")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
