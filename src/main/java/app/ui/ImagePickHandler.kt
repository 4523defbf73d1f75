/*
 * Handles an image picked from the gallery. pick() first copies it into the cache on the IO
 * dispatcher. It then hands the resulting path, together with every state, the client and the
 * analyzer it holds, to startRequest. The path is null when the copy failed and is forwarded
 * without a check.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.api.ApiDependency
import app.form.GlmClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagePickHandler(
    private val context: Context,
    private val uri: Uri,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val startedAt: MutableState<Long>,
    private val errorMessage: MutableState<String?>,
    private val repository: GlmClient,
    private val analyzer: ApiDependency,
    private val result: MutableState<FoodAnalysis?>,
    private val drafts: MutableState<List<FoodImageDraftItem>>,
    private val stack: MutableState<List<ScreenState?>>,
    private val current: MutableState<ScreenState?>,
    private val job: MutableState<kotlinx.coroutines.Job?>,
) {
    suspend fun pick() {
        val imgPath = withContext(Dispatchers.IO) {
            ImageCopyTask(context, uri).copy()
        }
        // The last three arguments are fixed to null, false and null for every gallery pick.
        startRequest(
            scope, isLoading, startedAt, errorMessage, repository, analyzer,
            result, drafts, stack, current, job, imgPath,
            null, false, null
        )
    }
}
