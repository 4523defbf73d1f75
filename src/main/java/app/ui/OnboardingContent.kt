/*
 * Lays out one screen of a multi-step onboarding flow: a step counter, a progress indicator, and
 * the step's body, which animates whenever step changes. Every answer value lives in a
 * caller-owned mutable state that is passed straight through, so edits survive step changes and
 * recomposition. The body slides one way when moving forward and the other way when going back.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.app.data.UserProfile

@androidx.compose.runtime.Composable
internal fun OnboardingContent(
    totalSteps: Int,
    context: Context,
    step: MutableIntState,
    ageValue: MutableIntState,
    heightValue: MutableIntState,
    weightValue: MutableIntState,
    bodyFatValue: MutableIntState,
    periodLength: MutableIntState,
    weeklyExercise: MutableIntState,
    cycleDays: MutableIntState,
    selectedGender: MutableState<Boolean?>,
    activityState: MutableState<Boolean>,
    isMetric: MutableState<Boolean>,
    ratioValue: MutableState<Double>,
    lastPeriodDate: MutableState<String>,
    scope: kotlinx.coroutines.CoroutineScope,
    onComplete: (UserProfile) -> Unit,
) {
    val scroll = rememberScrollState()
    // Scrolls vertically so steps taller than the screen stay reachable.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scroll)
            .padding(horizontal = 28.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Step counter
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // step is zero-based, so the first step reads as 1 over totalSteps, for example "1 /
            // 5".
            Text(
                text = "${step.intValue + 1} / $totalSteps",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.outline
            )
        }
        // Gets the current step and a setter that writes step directly, so a jump made there
        // drives the same animation below.
        stepProgress(step.intValue, { step.intValue = it }, totalSteps)
        Spacer(Modifier.height(36.dp))

        // Keyed on step, so each change animates the old body out and the new one in. The content
        // lambda calls OnboardingAnimatedContent and invokes the result with this scope and the
        // target step.
        AnimatedContent(
            targetState = step.intValue,
            transitionSpec = {
                if (targetState > initialState) {
                    // Forward: the new step enters from a full width to the right while the old
                    // one exits half a width to the left. The exit fades out in 180 ms, faster
                    // than the 220 ms fade-in.
                    slideInHorizontally(animationSpec = tween(260)) { it } + fadeIn(tween(220)) togetherWith
                    slideOutHorizontally(animationSpec = tween(260)) { -it / 2 } + fadeOut(tween(180))
                } else {
                    // Backward mirrors this, entering from the left and exiting to the right.
                    slideInHorizontally(animationSpec = tween(260)) { -it } + fadeIn(tween(220)) togetherWith
                    slideOutHorizontally(animationSpec = tween(260)) { it / 2 } + fadeOut(tween(180))
                }
            },
            label = "step"
        ) { target ->
            OnboardingAnimatedContent(target, context, step, ageValue, heightValue, weightValue, bodyFatValue, periodLength, weeklyExercise, cycleDays, selectedGender, activityState, isMetric, ratioValue, lastPeriodDate, scope, onComplete)(this, target)
        }
    }
}
