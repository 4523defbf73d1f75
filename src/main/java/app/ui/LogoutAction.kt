/*
 * Resets the app to a signed-out state and is invoked as a plain function value, such as a click
 * callback. It holds the caller's Compose state holders and writes empty or default values into
 * them, so any UI reading them recomposes to its starting look. The remote sign-out runs in the
 * given scope, while the local clearing runs at once on the calling thread.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.bravato.app.data.SessionStore
import com.bravato.app.data.remote.AuthApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Đăng xuất: xóa phiên đăng nhập và đặt lại toàn bộ trạng thái giao diện.
 */
internal class LogoutAction(
    private val context: Context,
    private val tabIndex: MutableIntState,
    private val sessionToken: MutableState<String?>,
    private val userProfile: MutableState<Any?>,
    private val isLoading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val checkedItems: MutableState<Set<Any>>,
    private val expandedItems: MutableState<Set<Any>>,
    private val foodList: MutableState<List<Any>>,
    private val dialogVisible: MutableState<Boolean>,
    private val result: MutableState<Any?>,
    private val pendingMeal: MutableState<Any?>,
    private val historyList: MutableState<List<Any>>,
    private val filter: MutableState<String?>,
    private val refreshing: MutableState<Boolean>,
    private val selectedDate: MutableState<String?>,
    private val syncJob: MutableState<Job?>,
    private val uploadStatus: MutableState<Any?>,
    private val authApi: AuthApi,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // The launched signOut is not awaited, so the local reset below goes ahead whatever that
        // call's outcome or timing.
        scope.launch { signOut(context, authApi) }
        // Clears the stored token as well as the in-memory sessionToken below.
        SessionStore.setSessionToken(null)
        sessionToken.value = null; userProfile.value = null
        isLoading.value = false; hasError.value = false
        checkedItems.value = emptySet(); expandedItems.value = emptySet()
        foodList.value = emptyList()
        dialogVisible.value = false
        result.value = null; pendingMeal.value = null
        // Returns the UI to the first tab.
        tabIndex.intValue = 0
        historyList.value = emptyList()
        filter.value = null
        updateFlag(refreshing, false)
        selectedDate.value = null
        // Cancels a running sync before dropping the reference, so it cannot keep working after
        // logout; with no job set, the safe call does nothing.
        syncJob.value?.cancel(); syncJob.value = null
        uploadStatus.value = null
    }
}
