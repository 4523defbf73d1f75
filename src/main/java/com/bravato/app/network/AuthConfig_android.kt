package com.bravato.app.network

/** The auth base URL stored in [AuthBaseUrlHolder] (null if unset). */
internal fun authBaseUrl(): String? = AuthBaseUrlHolder.url
