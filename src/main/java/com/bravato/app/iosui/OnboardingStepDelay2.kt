/*
 * Waits 220 ms, then advances with goNext only when step still equals 0; any step change during
 * the wait cancels the advance.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class OnboardingStepDelay2(
    private val step: MutableIntState,
    private val steps: Int,
    private val lastDirection: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        delay(220)
        if (step.intValue == 0) goNext(steps, lastDirection, step)
    }
}
