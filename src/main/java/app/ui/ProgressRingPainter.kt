package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Canvas draw block for a progress ring: CenterHintAction's ring of [kind] (3: the body-score ring) at the state's fraction. */
class ProgressRingPainter(state: State<Float>, kind: Int) : (DrawScope) -> Unit {
    private val ring = CenterHintAction(state, kind)

    override fun invoke(scope: DrawScope) {
        ring(scope)
    }
}
