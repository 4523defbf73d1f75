/*
 * Wraps the activity editing content in a profile section card, passing both caller-owned states
 * straight through unchanged.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ProfileEditPageActivitySection(
    activity: MutableState<Int>,
    fieldFocused: MutableState<Boolean>
) {
    ProfileSectionCard {
        ProfileEditPageActivityContent(activity = activity, fieldFocused = fieldFocused)
    }
}
