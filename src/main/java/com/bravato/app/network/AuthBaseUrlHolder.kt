package com.bravato.app.network

/** Holds the auth base URL on Android, read by [authBaseUrl]. */
internal object AuthBaseUrlHolder {
    /**
     * Stays null until assigned, so authBaseUrl() returns null before setup.
     */
    var url: String? = null
}
