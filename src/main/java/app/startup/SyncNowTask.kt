/*
 * Wraps an immediate SyncManager sync of the given activity as a suspend call.
 */
package app.startup

import com.bravato.app.MainActivity
import com.bravato.app.data.remote.SyncManager

class SyncNowTask(val activity: MainActivity) {
    suspend fun run() {
        SyncManager.syncNow(activity)
    }
}
