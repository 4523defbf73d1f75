package app.ui

import com.bravato.app.data.SessionStore

/** SessionStore's in-memory session token under the name AppRoot and LogoutAction use. */
var SessionStore.sessionToken: String?
    get() = currentToken
    set(value) = setSessionToken(value)
