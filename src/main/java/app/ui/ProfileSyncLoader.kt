/*
 * Starts background sync, runs one immediate sync, then publishes the locally stored profile to
 * Compose state. run() first registers a sign-out callback with SyncManager.startAutoSync, then
 * calls syncNow and waits one second. The finally block then reads UserProfileStore and, if the
 * stored profile has no period start, merges the draft cycle values into it and saves it. It then
 * reloads the profile into profileState and sets loadedFlag.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bravato.app.data.SessionManager
import com.bravato.app.data.UserProfile
import com.bravato.app.data.remote.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileSyncLoader(
    val context: Context,
    val scope: CoroutineScope,
    val syncStatus: MutableState<Account?>,
    val draftState: State<Triple<Int?, Int?, String?>?>,
    val profileState: MutableState<UserProfile?>,
    val loadedFlag: MutableState<Boolean>,
) {
    suspend fun run() {
        com.bravato.app.data.remote.SyncManager.startAutoSync(
            context,
            // A token that stops working (UiCallback kind 0): the local data and the session are
            // cleared and the account signs out.
            { ctx ->
                scope.launch { ClearLocalDataAction(ctx) }
                SessionManager.clear(ctx)
                syncStatus.value = null
            },
        )
        try {
            com.bravato.app.data.remote.SyncManager.syncNow(context)
            // The finally block runs whether syncNow returns, throws or the coroutine is
            // cancelled, so loadedFlag still becomes true after a failed sync.
            kotlinx.coroutines.delay(1000)
        } finally {
            val userProfileStore = com.bravato.app.data.UserProfileStore
            var stored = userProfileStore.load(context)
            if (stored != null) {
                val draft = draftState.value
                if (draft != null) {
                    val draftCycleLength = draft.first
                    val draftPeriodDays = draft.second
                    val draftPeriodStart = draft.third
                    // Fill in the cycle data from the draft when the stored profile has none yet
                    if (stored!!.lastPeriodStart == null && draftPeriodStart != null) {
                        // Draft values that are null keep the stored ones; for example a draft of
                        // (null, 4, start) keeps the stored cycleLengthDays and sets periodDays to
                        // 4.
                        val saved = stored!!.copy(
                            cycleLengthDays = draftCycleLength ?: stored!!.cycleLengthDays,
                            periodDays      = draftPeriodDays ?: stored!!.periodDays,
                            lastPeriodStart = draftPeriodStart,
                        )
                        userProfileStore.save(context, saved)
                    }
                }
            }
            // The profile is loaded again rather than taken from saved, so the state shows
            // whatever the store holds, including null when nothing was stored.
            profileState.value = userProfileStore.load(context)
            loadedFlag.value = true
        }
    }
}
