/*
 * Packs three click handlers into one callable chosen by kind. Kinds 0 and 1 sign out: they launch
 * a local-data wipe on target's scope, clear the session and reset state to null. Kind 1 also
 * drops the in-memory session token. Any other kind fires success haptics, passes state's number
 * to the callback and marks a flag as opened.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.SessionManager
import com.bravato.app.data.SessionStore
import com.bravato.app.iosui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickAction(
    private val target: Any,
    private val extra: Any?,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : () -> Any {
    /**
     * The arguments change roles here: onEvent becomes target, isReady becomes extra and buffer
     * becomes state, with kind fixed at 2.
     */
    constructor(onEvent: (Any?) -> Any?, buffer: MutableState<Any?>, isReady: MutableState<Boolean>) : this(
        onEvent,
        isReady,
        buffer,
        2
    )

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (extra as Context).let { ctx -> (target as CoroutineScope).launch { ClearLocalDataJob(ctx).run() } }
                SessionManager.clear(extra)
                state.value = null
            }

            1 -> {
                (extra as Context).let { ctx -> (target as CoroutineScope).launch { ClearLocalDataAction(ctx) } }
                SessionManager.clear(extra)
                // Settings' 退出登录: the in-memory token AppRoot copied from the session goes too.
                SessionStore.setSessionToken(null)
                state.value = null
            }

            else -> {
                Haptics.success()
                (target as (Any?) -> Any?).invoke(
                    (state.value as Number).toDouble()
                )
                val isOpened = extra as MutableState<Boolean>
                if (!isOpened.value) isOpened.value = true
            }
        }
        return Unit
    }
}
