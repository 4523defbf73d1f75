package app.ui

import android.content.Context
import com.bravato.app.data.SessionManager
import com.bravato.app.data.remote.AuthApi
import com.bravato.app.data.wipeAllLocalData

suspend fun signOut(context: Context, authApi: AuthApi) {
    // Server deregistration is best-effort; local data is wiped regardless
    runCatching {
        val sess = SessionManager.load(context)
        // With no stored session or token, the server call is skipped.
        sess?.token?.let { authApi.deregister(it) }
    }
    // Runs even if loading or deregistering throws.
    wipeAllLocalData(context)
}
