package app.ui

import android.content.Context
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import kotlinx.coroutines.CoroutineScope

/** Persists an edited profile: the profile itself, then today's weight record from it. */
class ProfileWriteTask(
    private val context: Context,
    private val profile: UserProfile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserProfileStore.save(context, profile)
        SaveTodayWeightRecord(context, profile)(scope)
    }
}
