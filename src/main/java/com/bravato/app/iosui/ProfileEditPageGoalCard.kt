/*
 * Wraps the goal section in a profile section card, forwarding the caller's fatLoss and eatBack
 * states directly.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ProfileEditPageGoalCard(
    fatLoss: MutableState<Boolean>,
    eatBack: MutableState<Double>
) {
    ProfileSectionCard {
        ProfileEditPageGoalSection(fatLoss = fatLoss, eatBack = eatBack)
    }
}
