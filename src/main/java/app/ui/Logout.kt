package app.ui

import com.bravato.app.data.SessionStore
import com.bravato.app.data.remote.AuthApi

/** Settings' account removal ("注销"): deregisters the signed-in account (SessionStore's token). */
suspend fun AuthApi.logout() {
    SessionStore.currentToken?.let { deregister(it) }
}
