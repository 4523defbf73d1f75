/*
 * Lays out a food app screen as one composable. The selected tab's content crossfades inside a
 * padded box, a glass bottom bar floats over it, and an optional full-screen overlay follows.
 * Every value arrives as a MutableState holder from the caller and is passed straight to the tab,
 * bar and overlay builders. The bar's position comes from two Animatables: one is driven by an
 * entrance animation and one by horizontal swipes. The companion copies both into the bar's
 * graphics layer.
 */
package com.bravato.app.iosui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.dp
import com.bravato.app.data.remote.Account
import com.bravato.app.data.KVStore
import com.bravato.app.data.UserProfile

/**
 * Holds no state of its own. Each constructor value is a holder shared with its creator, and
 * invoke reads tab, cameraLayer and overlay directly, so a change to any of those recomposes it.
 */
class FoodAppContentLambda(
    private val cameraLayer: MutableState<Boolean>,
    private val tab: MutableState<Int>,
    private val store: KVStore,
    private val profile: MutableState<UserProfile>,
    private val reloadKey: MutableState<Int>,
    private val consumedExercises: MutableState<Set<String>>,
    private val consumedFoods: MutableState<Set<String>>,
    private val overlay: MutableState<Int?>,
    private val profileReturn: MutableState<Int>,
    private val account: MutableState<Account>,
    private val privacyReturn: MutableState<Int>,
    private val onboarded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // While the camera layer is showing, the content runs edge to edge, with no status-bar
            // inset and no 96dp bottom gap, because the bar is hidden then too.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (cameraLayer.value) Modifier else Modifier.statusBarsPadding())
                    .padding(bottom = if (cameraLayer.value) 0.dp else 96.dp)
            ) {
                // Keyed on the tab index, so switching tabs fades the old content out and the new
                // one in. During a fade, selectedTab can differ from tab.value.
                Crossfade(targetState = tab.value, label = "tab") { selectedTab ->
                    tabContent(selectedTab, store, profile, reloadKey, consumedExercises, consumedFoods, overlay, profileReturn, tab, cameraLayer, account, privacyReturn)
                }
            }
            // Used as the bar's translationY in pixels. Starting at 140 draws the bar shifted down
            // until runEntranceAnimation moves it.
            val isPresented = remember { Animatable(140f) }
            // Keyed on Unit, so the entrance runs once when this composable enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                runEntranceAnimation(isPresented)
            }
            val scope = rememberCoroutineScope()
            // Horizontal swipe offset in pixels, starting at zero.
            val dragOffset = remember { Animatable(0.0f) }
            val velocityTracker = remember { VelocityTracker() }
            // In camera mode the bar is left out entirely, matching the dropped bottom padding
            // above.
            if (!cameraLayer.value) {
                LiquidGlass(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 28.dp)
                        .navigationBarsPadding()
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .graphicsLayer { applyTranslation(isPresented, dragOffset, this) }
                        .pointerInput(Unit) {
                            // Keyed on Unit, so one gesture handler lives for the composable's
                            // lifetime. It reaches the current tab through the holder, so a tab
                            // change does not need to restart it.
                            settleSwipe(velocityTracker, scope, this, dragOffset, tab)
                        },
                    radius = 34.dp,
                    content = { liquidGlassContent(tab) }
                )
            }
        }
        // Read once into a local so the null check smart-casts and the same value reaches
        // overlayContent.
        val currentOverlay = overlay.value
        if (currentOverlay != null) {
            // Full size with an opaque background, so content beneath does not show through the
            // overlay.
            Box(Modifier.fillMaxSize().background(FoodColors.Bg)) {
                GradientBackground { overlayContent(currentOverlay, store, overlay, privacyReturn, profile, account, onboarded, profileReturn, reloadKey) }
            }
        }
    }

    companion object {
        fun applyTranslation(isPresented: Animatable<Float, *>, dragOffset: Animatable<Float, *>, graphicsLayer: GraphicsLayerScope) {
            setTranslation(isPresented, dragOffset, graphicsLayer)
        }

        // Vertical offset comes from the entrance animation, horizontal offset from the swipe gesture.
        private fun setTranslation(isPresented: Animatable<Float, *>, dragOffset: Animatable<Float, *>, graphicsLayer: GraphicsLayerScope) {
            // Setting these inside the graphicsLayer block means animation frames only redraw the
            // layer, with no recomposition or relayout of the bar.
            graphicsLayer.translationY = isPresented.value
            graphicsLayer.translationX = dragOffset.value
        }
    }
}
