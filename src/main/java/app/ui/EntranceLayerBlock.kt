/*
 * Maps an animation value onto a Compose graphics layer's translation and alpha. The value is read
 * inside invoke, so each layer pass uses the Animatable's current value.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

// Graphics layer block that slides and fades content by the animation progress; kind picks the variant.
class EntranceLayerBlock(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val kind: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerScope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                // At progress 0 the content sits the full 220dp below its place, at 0.5 it sits
                // 110dp below, and at 1 it is in place.
                val p = 1f - progress.value
                layerScope.translationY = with(layerScope) { 220.dp.toPx() } * p
            }
            1 -> {
                val p = 1f - progress.value
                layerScope.translationY = with(layerScope) { 260.dp.toPx() } * p
            }
            2 -> {
                layerScope.alpha = progress.value
                // This offset is in raw pixels, not dp, so it is 46px at progress 0 whatever the
                // screen density.
                layerScope.translationY = (1f - progress.value) * 46f
            }
            else -> {
                // Here the value is a pixel offset, not a 0..1 fraction. Negative values clamp to
                // 0, and alpha falls linearly, so t=140 gives 0.8, and from t=245 on alpha stays
                // at 0.65.
                val t = progress.value
                layerScope.translationX = if (t < 0f) 0f else t
                layerScope.alpha = 1f - (t / 700f).coerceIn(0f, 0.35f)
            }
        }
    }
}
