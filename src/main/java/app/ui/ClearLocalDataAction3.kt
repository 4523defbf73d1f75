package app.ui

import android.content.Context
import com.bravato.app.data.clearAllLocalData

/** Clears all locally stored app data. */
class ClearLocalDataAction3(private val context: Context) {
    /**
     * Suspends until clearAllLocalData finishes, so callers must launch it from a coroutine.
     */
    suspend operator fun invoke() {
        clearAllLocalData(context)
    }
}
