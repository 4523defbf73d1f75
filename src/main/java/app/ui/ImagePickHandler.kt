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
    private val errorMessage: MutableState<String?>,
    private val result: MutableState<FoodAnalysisDetail?>,
    private val repository: GlmClient,
    private val analyzer: ApiDependency,
    private val pickedImage: MutableState<Uri?>,
    private val pickedName: MutableState<String?>,
    private val analysisStatus: MutableState<String?>,
    private val mealDraft: MutableState<MealDraft?>,
    private val saveFlag: MutableState<Boolean>,
) {
    /**
     * Suspends until the copy finishes, so startRequest always gets the final path; a failed copy
     * passes null on rather than stopping here.
     */
    suspend fun pick() {
        // Stream and file work runs on the IO dispatcher, off the caller's thread.
        val imgPath = withContext(Dispatchers.IO) {
            ImageCopyTask(context, uri).copy()
        }
        startRequest(
            scope, isLoading, errorMessage, result, repository, analyzer,
            pickedImage, pickedName, analysisStatus, mealDraft, saveFlag, imgPath,
            null, false, null
        )
    }
}
