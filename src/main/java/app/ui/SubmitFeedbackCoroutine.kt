/*
 * Runs one feedback submission. The post runs on the IO dispatcher, and the work then returns to
 * the caller's context to update state. submitting is cleared on every outcome, and one of two
 * fixed messages is chosen by ok. On success the content and images are reset and ListLoader is
 * started.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun SubmitFeedbackCoroutine(
    appContext: Context,
    content: MutableState<String>,
    contact: MutableState<String>,
    images: MutableState<List<String>>,
    submitting: MutableState<Boolean>,
    resultMessage: MutableState<String?>,
    scope: CoroutineScope,
    closeFlag: MutableState<List<Any>>,
) {
    val ok = withContext(Dispatchers.IO) {
        PostFeedbackTask(appContext, content, contact, images)
    }
    submitting.value = false
    resultMessage.value = if (ok) "\u5df2\u63d0\u4ea4\uff0c\u611f\u8c22\u53cd\u9988\uff01" else "\u63d0\u4ea4\u5931\u8d25\uff0c\u7a0d\u540e\u518d\u8bd5"
    // contact is kept after a successful submit, so the next feedback reuses it.
    if (ok) {
        content.value = ""
        images.value = emptyList()
        // ListLoader runs in its own coroutine, so this function returns without waiting for it.
        scope.launch { ListLoader(appContext, closeFlag).load() }
    }
}
