package app.result

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.EntranceLayerBlock
import kotlinx.coroutines.delay

/**
 * Staggered entrance for the [index]-th card of a page: it fades in and rises into place
 * (EntranceLayerBlock kind 2), starting index × 60 ms after it enters composition.
 */
fun Modifier.spaced(index: Int): Modifier = composed {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        delay(index * 60L)
        progress.animateTo(1f, tween(420))
    }
    graphicsLayer(remember(progress) { EntranceLayerBlock(progress, 2) })
}
