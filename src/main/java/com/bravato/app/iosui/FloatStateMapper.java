/*
 * Wraps one MutableFloatState so the same object can serve as a slider-value helper, a
 * graphics-layer block or a draw block, chosen by kind. The single argument is cast to Float,
 * GraphicsLayerScope or DrawScope to match.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class FloatStateMapper implements Function1 {
    public final MutableFloatState progress;
    public final int kind;

    public FloatStateMapper(MutableFloatState progress, int kind) {
        this.kind = kind;
        this.progress = progress;
    }

    @Override
    public Object invoke(Object value) {
        int i = this.kind;
        MutableFloatState progress = this.progress;
        switch (i) {
            case 0:
                // Unboxing a null Float throws NullPointerException before the state is passed on.
                return ExerciseScreenKt.setSliderValue(progress, ((Float) value).floatValue());
            case 1:
                return HomeV2Kt.translateHeroMode(progress, (GraphicsLayerScope) value);
            default:
                return RecognizingOverlayKt.drawRecognizingArcs(progress, (DrawScope) value);
        }
    }
}
