/*
 * Acts as the click handler for feedback submission. It first sets the progress and message states
 * synchronously, then launches SubmitFeedbackCoroutine in the given scope with all the shared form
 * states.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitAction(
    private val scope: CoroutineScope,
    private val submitting: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val appContext: Context,
    private val content: MutableState<String>,
    private val contact: MutableState<String>,
    private val images: MutableState<List<String>>,
    private val closeFlag: MutableState<List<Any>>,
) : () -> Unit {
    override fun invoke() {
        // These states are set before the launch, so the UI shows progress and drops the previous
        // message before any network work starts.
        submitting.value = true
        errorMessage.value = null
        scope.launch {
            SubmitFeedbackCoroutine(appContext, content, contact, images, submitting, errorMessage, scope, closeFlag)
        }
    }
}
