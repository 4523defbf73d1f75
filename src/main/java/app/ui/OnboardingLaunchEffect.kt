/*
 * Starts loading onboarding JSON into onboardingJson when shouldLoad becomes true.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

@androidx.compose.runtime.Composable
private fun OnboardingLaunchEffect(
    shouldLoad: Boolean,
    scope: kotlinx.coroutines.CoroutineScope,
    context: Context,
    onboardingJson: MutableState<org.json.JSONObject?>,
) {
    // Reruns whenever shouldLoad changes. The load is launched in the passed scope rather than the
    // effect's own, so it is not cancelled when this effect restarts.
    LaunchedEffect(shouldLoad) {
        if (shouldLoad) {
            scope.launch { LoadJsonIntoState(context, onboardingJson) }
        }
    }
}
