/*
 * Suspending wrapper that hands all local data clearing to clearAllLocalData.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.clearAllLocalData

suspend fun ClearLocalDataAction(context: Context) {
    clearAllLocalData(context)
}
