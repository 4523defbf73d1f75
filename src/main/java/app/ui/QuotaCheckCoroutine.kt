/*
 * Gates an action behind a suspended quota lookup.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.bravato.app.iosui.fetchQuotaRemaining

/** 查询剩余配额：已用尽（≤0）时写入提示信息，否则（含查询结果为 null）执行回调 */
suspend fun QuotaCheckCoroutine(
    message: String,
    onQuotaAvailable: () -> Unit,
    messageState: MutableState<String?>,
) {
    val left = fetchQuotaRemaining()
    // Zero and negative counts both block: left = 0 sets the message, while left = 1 runs the
    // callback.
    if (left != null && left <= 0) {
        messageState.value = message
    } else {
        onQuotaAvailable.invoke()
    }
}
