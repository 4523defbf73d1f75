/*
 * Shows one full-screen page chosen by an integer overlay code held in shared Compose state, and
 * wires each page's callbacks to helpers that rewrite that state. Pages change only by assigning
 * to overlay, and assigning null dismisses the overlay. Before switching, the privacy and
 * profile-edit pages record the code they were opened from in privacyReturn or profileReturn, and
 * they restore that code when closed. The session helpers clear stores, reset account, profile or
 * onboarded state, and then close the overlay.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.Account
import com.bravato.app.data.AuthApi
import com.bravato.app.data.FakeAuthApi
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore
import com.bravato.app.data.UserProfile
import com.bravato.app.network.HttpAuthApi
import com.bravato.app.network.authBaseUrl
import com.bravato.app.store.ProfileStore
import com.bravato.app.store.clearAllUserStores
import com.bravato.app.store.wipeAllLocalData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Renders the overlay page selected by [ov] on top of the main app content.
internal class FoodAppOverlayContent(
    private val ov: Int,
    private val store: KVStore,
    private val overlay: MutableState<Int?>,
    private val privacyReturn: MutableState<Int?>,
    private val profile: MutableState<UserProfile?>,
    private val account: MutableState<Account?>,
    private val onboarded: MutableState<Boolean>,
    private val profileReturn: MutableState<Int?>,
    private val reloadKey: MutableState<Int>
) {

    @Composable
    operator fun invoke() {
        // Any code not listed, such as 0 or 2, falls through to ReportScreen.
        when (ov) {
            1 -> HistoryScreen(store) { overlay.value = null }
            // Closing returns to whatever privacyReturn holds. If it is null, the overlay is
            // dismissed.
            3 -> PrivacyScreen({ overlay.value = privacyReturn.value })
            4 -> ProfileEditPage(
                store,
                profile.value,
                { overlay.value = profileReturn.value },
                { loadProfileAndRefresh(store, profile, reloadKey, profileReturn, overlay) }
            )
            // The second callback is a no-op here, so the only transition this code drives from
            // the sheet is a completed login.
            5 -> LoginSheet(
                store,
                { login ->
                    completeLogin(store, overlay, account, login)
                },
                { },
                true
            )
            6 -> SettingsPage(
                store,
                profile.value,
                account.value,
                { closeSettings(overlay) },
                { clearUserData(store, account, overlay) },
                { signOut(store, overlay, profile, account, onboarded) },
                { openLoginSheet(overlay) },
                { openPrivacyWithReturn(overlay, privacyReturn) },
                { openProfileEditWithReturn(overlay, profileReturn) },
                { openFeedbackOverlay(overlay) },
                { openRedeemOverlay(overlay) },
                { openAboutOverlay(overlay) }
            )
            7 -> DietAnalysisScreen(store, profile.value, { overlay.value = null })
            8 -> ExerciseHistoryScreen(store, { overlay.value = null })
            // Feedback and Redeem always go back to Settings (6), even when Feedback was opened
            // from About.
            9 -> FeedbackScreen({ returnToProfile(overlay) })
            10 -> RedeemScreen({ returnToProfile(overlay) })
            11 -> AboutScreen(
                { returnToProfile(overlay) },
                { openPrivacyWithReturn(overlay, privacyReturn) },
                { openFeedbackOverlay(overlay) },
                { openFeatureIntroOverlay(overlay) }
            )
            // Leaving the feature intro goes back to About (11), not to Settings.
            12 -> FeatureIntroScreen({ openAboutOverlay(overlay) })
            else -> { ReportScreen(store, profile.value, { overlay.value = null }) }
        }
    }
    companion object {
        fun closeSettings(overlay: MutableState<Int?>) { overlay.value = null }
        /**
         * The current code must be captured before it is overwritten. Opened from Settings,
         * profileReturn becomes 6 and overlay becomes 4, and saving later restores 6.
         */
        fun openProfileEditWithReturn(overlay: MutableState<Int?>, profileReturn: MutableState<Int?>) { profileReturn.value = overlay.value; overlay.value = 4 }
        fun returnToProfile(overlay: MutableState<Int?>) { overlay.value = 6 }
        fun openFeatureIntroOverlay(overlay: MutableState<Int?>) { overlay.value = 12 }
        fun openFeedbackOverlay(overlay: MutableState<Int?>) { overlay.value = 9 }
        fun openAboutOverlay(overlay: MutableState<Int?>) { overlay.value = 11 }
        fun openRedeemOverlay(overlay: MutableState<Int?>) { overlay.value = 10 }
        /**
         * The profile is reloaded from the store, and reloadKey is incremented so anything
         * observing it sees a new value. Then the page that opened the editor is restored.
         */
        fun loadProfileAndRefresh(store: KVStore, profile: MutableState<UserProfile?>, reloadKey: MutableState<Int>, profileReturn: MutableState<Int?>, overlay: MutableState<Int?>) { profile.value = ProfileStore.load(store); reloadKey.value = reloadKey.value + 1; overlay.value = profileReturn.value }
        fun openLoginSheet(overlay: MutableState<Int?>) { overlay.value = 5 }

        fun openPrivacyWithReturn(overlay: MutableState<Int?>, privacyReturn: MutableState<Int?>) {
            privacyReturn.value = overlay.value; overlay.value = 3
        }

        /**
         * Stores from any earlier session are cleared before the new account is saved and
         * published. Closing the overlay finishes the login.
         */
        fun completeLogin(store: KVStore, overlay: MutableState<Int?>, account: MutableState<Account?>, login: Account) {
            clearAllUserStores(store); SessionStore.save(store, login); account.value = login; overlay.value = null
        }

        fun signOut(
            store: KVStore,
            overlay: MutableState<Int?>,
            profile: MutableState<UserProfile?>,
            account: MutableState<Account?>,
            onboarded: MutableState<Boolean>
        ) {
            // Uses the HTTP client when a base URL is configured, and otherwise a fake backed by
            // the local store.
            val baseUrl = authBaseUrl()
            val remote: AuthApi = if (baseUrl != null) HttpAuthApi(baseUrl) else FakeAuthApi(store)
            // The token is read before wipeAllLocalData runs, so the revoke call still has it.
            val token = SessionStore.currentToken
            // Revocation runs on a detached Default-dispatcher coroutine that nobody waits on. The
            // wipe and state resets below therefore happen immediately.
            if (token != null && !token.isBlank()) {
                // Best-effort server call; local data is wiped regardless of the outcome.
                CoroutineScope(Dispatchers.Default).launch { try { remote.revokeSession(token) } catch (_: Exception) {} }
            }
            wipeAllLocalData(store)
            account.value = null
            profile.value = null
            onboarded.value = false
            overlay.value = null
        }

        /**
         * Unlike signOut, this leaves profile and onboarded untouched and makes no server call. It
         * clears the user stores and the session only.
         */
        fun clearUserData(store: KVStore, account: MutableState<Account?>, overlay: MutableState<Int?>) {
            clearAllUserStores(store); SessionStore.clear(store); account.value = null; overlay.value = null
        }
    }
}
