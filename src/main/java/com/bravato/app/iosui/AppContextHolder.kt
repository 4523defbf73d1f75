/*
 * Holds the application Context process-wide; init must run before get, which otherwise throws.
 */
package com.bravato.app.iosui

import android.content.Context

object AppContextHolder {
    @Volatile private var app: Context? = null
    fun init(c: Context) { app = c.applicationContext }
    fun get(): Context = app
        ?: error("AppContextHolder.init 未调用（应在 App.onCreate）")
}
