/*
 * Picks an implementation on each call; because a null URL uses the non-blank default, only a
 * blank URL selects the local fake.
 */
package com.bravato.app.data.remote

import android.content.Context
import com.bravato.app.network.authBaseUrl

/**
 * 工厂：后端地址非空时用 Real（HTTP 后端）；否则退化为 Fake（本地实现）。
 */
object AuthApiFactory {
    fun create(context: Context): AuthApi =
        if (!(authBaseUrl() ?: "https://backend.example/api").isBlank()) {
            RealAuthApi(authBaseUrl() ?: "https://backend.example/api")
        } else {
            FakeAuthApi(context)
        }
}
