@file:JvmName("OnboardingScreenKt")
@file:JvmMultifileClass

package com.bravato.app.iosui

import androidx.compose.runtime.MutableIntState

/**
 * Step moves of the onboarding wizard. lastDirection is always set before step, so the slide
 * animation that reads it on the step change goes the right way (1 forward, -1 back).
 */

/** Next step, never past the last of [steps]. */
fun goNext(steps: Int, lastDirection: MutableIntState, step: MutableIntState) {
    if (step.intValue < steps - 1) {
        lastDirection.intValue = 1
        step.intValue += 1
    }
}

/** Previous step, never before the first. */
fun goBack(step: MutableIntState, lastDirection: MutableIntState) {
    if (step.intValue > 0) {
        lastDirection.intValue = -1
        step.intValue -= 1
    }
}
