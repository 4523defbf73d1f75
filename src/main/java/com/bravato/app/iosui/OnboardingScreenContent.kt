/*
 * Draws the onboarding shell: a header with a back control and a step counter, a StepProgress bar,
 * and the current step's body, which animates whenever the step index changes. Every form value
 * sits in a MutableState holder owned by the caller and passed straight to OnboardingStepContent,
 * so this screen and the step bodies share the same state. Moves between steps should write
 * lastDirection before step, because the transition reads lastDirection when step changes to pick
 * the slide direction.
 */
package com.bravato.app.iosui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bravato.app.data.KVStore

import kotlinx.coroutines.CoroutineScope

internal class OnboardingScreenContent(
    private val steps: Int,
    private val step: MutableIntState,
    private val lastDirection: MutableIntState,
    private val store: KVStore,
    private val onDone: (Any?) -> Unit,
    private val gender: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val age: MutableIntState,
    private val heightCm: MutableIntState,
    private val weightKg: MutableIntState,
    private val bodyFat: MutableIntState,
    private val bodyFatSet: MutableState<Boolean>,
    private val periodLen: MutableIntState,
    private val activity: MutableIntState,
    private val cycleLen: MutableIntState,
    private val fatLoss: MutableState<Boolean>,
    private val eatBack: MutableState<Double>,
    private val lastPeriod: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 28.dp, vertical = 48.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The first step has no back control; the 1 dp spacer keeps two children in
                    // the row so SpaceBetween still pushes the counter to the right edge.
                    if (step.intValue > 0) {
                        // Clip comes before clickable so the press feedback stays inside the
                        // circle; padding comes after it, so the tap area includes the padding.
                        Box(
                            modifier = Modifier.clip(CircleShape)
                                .clickable { goBack(step, lastDirection) }
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text("‹ 上一步", color = FoodColors.darkGreen, fontSize = 15.sp)
                        }
                    } else {
                        Spacer(Modifier.size(1.dp))
                    }
                    // Shows a one-based position, e.g. step 2 with 6 steps reads "3 / 6".
                    Text("${step.intValue + 1} / $steps", color = IOSSecondaryLabel, fontSize = 13.sp)
                }
                // Taps on a segment only jump backward: for an index below the current step,
                // lastDirection becomes -1 before step changes, so the animation slides as a back
                // move; taps on the current or later segments do nothing.
                StepProgress(step.intValue, steps) { i ->
                    if (i < step.intValue) { lastDirection.intValue = -1; step.intValue = i }
                }
                Spacer(Modifier.height(36.dp))
                // Keyed on step.intValue, so any write to step, including those by
                // OnboardingStepContent, swaps in the new body using stepTransition.
                AnimatedContent(
                    targetState = step.intValue,
                    transitionSpec = { stepTransition(lastDirection, this) },
                    label = "step",
                    content = OnboardingStepContent(steps, store, onDone, gender, scope, step, lastDirection, age, heightCm, weightKg, bodyFat, bodyFatSet, periodLen, activity, cycleLen, fatLoss, eatBack, lastPeriod),
                )
            }
        }
    companion object {
        /** 切步动画：前进时从右侧滑入、向左滑出；后退时方向相反。 */
        private fun stepTransition(lastDirection: MutableIntState, scope: AnimatedContentTransitionScope<Int>): ContentTransform {
            // Zero counts as forward, so only a negative lastDirection reverses the slide.
            val d = if (lastDirection.intValue >= 0) 1 else -1
            // Critically damped springs (ratio 1) avoid overshoot; entry starts a quarter width
            // off on the d side, exit drifts a sixth the other way, so at 400 px forward that is
            // +100 in and -66 out, and backward it is -100 and +66.
            return (slideInHorizontally(
                animationSpec = spring(dampingRatio = 1f, stiffness = 380f),
                initialOffsetX = { it * d / 4 },
            ) + fadeIn(spring(stiffness = 380f))) togetherWith
                (slideOutHorizontally(
                    animationSpec = spring(dampingRatio = 1f, stiffness = 480f),
                    targetOffsetX = { -it * d / 6 },
                ) + fadeOut(spring(stiffness = 480f)))
        }

    }
}
