/*
 * Builds a Ktor client on the OkHttp engine with 10 s connect, 30 s read and 15 s write timeouts,
 * plus connection-failure retry.
 */
package com.bravato.app.network

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

import java.util.concurrent.TimeUnit

// OkHttp-backed client with connect/read/write timeouts; [block] applies further configuration.
fun platformHttpClient(block: HttpClientConfig<*>.() -> Unit): HttpClient = HttpClient(OkHttp) {
    engine {
        config {
            connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
    }
    // Runs after the engine setup, so callers can add plugins such as HttpTimeout.
    block()
}
