/*
 * Holds a context so clearAllLocalData can later be run from a coroutine.
 */
package app.ui

import android.content.Context
import com.bravato.app.data.clearAllLocalData

class ClearLocalDataJob(private val context: Context) {
    suspend fun run() = clearAllLocalData(context)
}
