/*
 * Returns the image picker callback: a non-null Uri launches a coroutine that records it and
 * passes the shared screen state to ImagePickHandler, while null is ignored.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.api.ApiDependency
import app.form.GlmClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 选取图片后在协程中处理
fun ImagePickedHandler(
    scope: CoroutineScope,
    context: Context,
    isLoading: MutableState<Boolean>,
    startedAt: MutableState<Long>,
    result: MutableState<FoodAnalysis?>,
    glmClient: GlmClient,
    decisions: ApiDependency,
    photoUri: MutableState<Uri?>,
    drafts: MutableState<List<FoodImageDraftItem>>,
    stack: MutableState<List<ScreenState?>>,
    current: MutableState<ScreenState?>,
    errorMessage: MutableState<String?>,
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        scope.launch {
            // Stored before pick() runs, so the state already holds the chosen photo during it.
            photoUri.value = uri
            // The last argument is a new state made for each pick.
            ImagePickHandler(
                context, uri, scope, isLoading, startedAt, errorMessage, glmClient, decisions,
                result, drafts, stack, current, mutableStateOf(null),
            ).pick()
        }
    }
}
