/*
 * Records a successful sign-in: clears local data, saves the result's token, expiry and account as
 * a session, then sets the account state so the UI sees it.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.SessionManager
import com.bravato.app.data.clearAllLocalData
import com.bravato.app.data.remote.Account
import com.bravato.app.data.remote.AuthResult

internal suspend fun SessionSaver(
    context: Context,
    result: AuthResult,
    accountState: MutableState<Account?>
) {
    clearAllLocalData(context)
    SessionManager.save(
        context,
        SessionManager.Session(
            token = result.token,
            expiresAt = result.expiresAt,
            account = result.account
        )
    )
    // Set last, only after the session has been saved.
    accountState.value = result.account
}
