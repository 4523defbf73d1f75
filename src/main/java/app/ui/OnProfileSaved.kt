package app.ui

import androidx.compose.runtime.MutableState

/**
 * After the profile edit is saved (ProfileSavedCallback): the edit screen closes, as its back
 * action does (ActionCallbacks kind 5 on the same two states).
 */
fun onProfileSaved(current: MutableState<ScreenState?>, stack: MutableState<List<ScreenState?>>) =
    popStack(stack, current)
