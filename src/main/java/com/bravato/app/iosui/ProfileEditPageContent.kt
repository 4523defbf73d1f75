/*
 * Shows a profile edit screen: a scrollable column of up to four staggered stages sits above a
 * save button pinned to the bottom. The caller owns every input value as a MutableState and passes
 * it straight to the stage composables, so edits there are seen by the caller without this class
 * holding any state. The resolved profile and the valid flag also come from the caller. They
 * decide whether the summary stage appears and whether saving can run. A save writes the profile
 * and today's weight to the store, plays a success haptic, then calls onSaved.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.bravato.app.data.KVStore
import com.bravato.app.data.UserProfile
import com.bravato.app.store.ProfileStore
import com.bravato.app.store.WeightStore

/**
 * The MutableState fields are shared with the stage composables, which read and write them. A null
 * profile hides the summary stage and turns the save click into a no-op.
 */
class ProfileEditPageContent(
    private val keyboard: SoftwareKeyboardController?,
    private val profile: UserProfile?,
    private val male: MutableState<Boolean>,
    private val ageText: MutableState<String>,
    private val fieldFocused: MutableState<Boolean>,
    private val heightText: MutableState<String>,
    private val weightText: MutableState<String>,
    private val bodyFatText: MutableState<String>,
    private val activity: MutableState<Int>,
    private val fatLoss: MutableState<Boolean>,
    private val eatBack: MutableState<Double>,
    private val valid: Boolean,
    private val store: KVStore,
    private val onSaved: () -> Unit
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weight with fill set to true gives this scrolling column only the height the
            // button Box leaves free, so the button stays visible while the stages scroll.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f, true)
                    // Tapping outside the fields hides the soft keyboard
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = { keyboard?.hide() })
                    }
                    .verticalScroll(rememberScrollState(0))
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each stage gets its own index, 0 through 3, so they animate in one after another
                // in the order shown.
                StaggerIn(index = 0) {
                    ProfileFieldsStage(
                        male = male,
                        ageText = ageText,
                        fieldFocused = fieldFocused,
                        heightText = heightText,
                        weightText = weightText,
                        bodyFatText = bodyFatText
                    )
                }
                StaggerIn(index = 1) {
                    ProfileActivityStage(
                        activity = activity,
                        fieldFocused = fieldFocused
                    )
                }
                StaggerIn(index = 2) {
                    ProfileGoalStage(
                        fatLoss = fatLoss,
                        eatBack = eatBack
                    )
                }
                // The summary needs a resolved profile, so with a null profile only stages 0 to 2
                // are shown.
                if (profile != null) StaggerIn(index = 3) {
                    ProfileSummaryStage(resolvedProfile = profile)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.94f))
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The label and the enabled state both follow valid, so a disabled button shows
                // the prompt text rather than the save text.
                val label = if (valid) "保存资料" else "请填写完整"
                GradientActionButton(
                    title = label,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = valid,
                    colors = listOf(Color(4278240137), Color(4279140195)),
                    onClick = { saveProfileIfValid(profile, store, onSaved) }
                )
            }
        }
    }

    companion object {
        /**
         * This checks only for a null profile. It does not check valid, and depends on the button
         * being disabled when valid is false. The profile is saved before the weight is logged.
         * The haptic and onSaved run only after both store calls return.
         */
        private fun saveProfileIfValid(
            profile: UserProfile?,
            store: KVStore,
            onSaved: () -> Unit
        ) {
            // Returning here skips every write, the haptic and the onSaved callback.
            if (profile == null) return
            ProfileStore.save(store, profile)
            // Each successful save logs the profile's weightKg as today's entry, whether or not
            // the weight was edited.
            WeightStore.logToday(store, profile.weightKg)
            Haptics.success()
            onSaved()
        }
    }
}
