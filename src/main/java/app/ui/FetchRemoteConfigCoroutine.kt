/*
 * Suspends while the remote config is fetched, then writes the result into Compose state.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravato.app.data.remote.AppRemoteConfig

suspend fun fetchRemoteConfig(context: Context, cfgState: MutableState<AppRemoteConfig.Cfg?>) {
    cfgState.value = AppRemoteConfig.fetch(context)
}
