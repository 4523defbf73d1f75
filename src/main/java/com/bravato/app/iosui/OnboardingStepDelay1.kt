/*
 * Suspending block that waits 220 ms and then calls goNext only if step is still 0, so a step
 * reached in the meantime is left alone.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 延迟 220ms 后若仍停在第一步，则自动进入下一步。 */
internal class OnboardingStepDelay1(
    private val step: MutableIntState,
    private val steps: Int,
    private val lastDirection: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        delay(220)
        if (step.intValue == 0) goNext(steps, lastDirection, step)
    }
}
