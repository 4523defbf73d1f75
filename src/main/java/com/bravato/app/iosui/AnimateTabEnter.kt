/*
 * Springs the tab-enter value to 0 with critical damping, so it settles without overshooting.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun animateTabEnter(tabEnter: Animatable<Float, AnimationVector1D>) {
    tabEnter.animateTo(0f, spring(dampingRatio = 1f, stiffness = 420f))
}
