package com.bravato.app.iosui

import com.bravato.app.data.AuthApi

// Deregisters the given token through the auth API.
suspend fun deregisterToken(api: AuthApi, tk: String) {
    // Nothing catches here, so any failure from deregister reaches the caller.
    api.deregister(tk)
}
