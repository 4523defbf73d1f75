/*
 * Fetches the remote app config on the IO dispatcher and stores its latest version string in
 * shared state. It then sets the loading flag to false.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.remote.AppRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadLatestVersion(
    private val context: Context,
    private val latestVersionState: androidx.compose.runtime.MutableState<String?>,
    private val loadingVersionState: androidx.compose.runtime.MutableState<Boolean>
){
    suspend fun load() {
        latestVersionState.value = withContext(Dispatchers.IO) {
            // A missing config, a missing version and a blank string all end up as null.
            AppRemoteConfig.fetch(context)?.latestVersion?.takeIf { !it.isBlank() }
        }
        loadingVersionState.value = false
    }
}
