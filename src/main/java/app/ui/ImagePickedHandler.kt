package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.repository.AppRepository
import app.store.AppStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 选取图片后在协程中处理
fun ImagePickedHandler(
    scope: CoroutineScope,
    context: Context,
    photoUri: MutableState<Uri?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    dataStore: AppStore,
    repository: AppRepository,
    progress: MutableState<Float>,
    savedState: MutableState<Boolean>,
    pending: MutableState<Boolean>,
    selected: MutableState<Int>,
    visible: MutableState<Boolean>,
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        // A null uri launches nothing and leaves every state untouched.
        scope.launch {
            // Work runs in a new coroutine, so the picker callback returns at once.
            ProcessPickedImage(context, uri, scope, photoUri, isLoading, errorMessage, dataStore, repository, progress, savedState, pending, selected, visible)
        }
    }
}
