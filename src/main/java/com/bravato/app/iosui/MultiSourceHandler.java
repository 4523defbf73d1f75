/*
 * Holds two untyped captured values and casts them, together with the one runtime argument, to the
 * parameter types of one of seven targets picked by variant. The runtime argument goes last for
 * most targets but first for onStepRequested. Variants 4 and 5 unbox it from a Float.
 */
package com.bravato.app.iosui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.functions.OneArgFunction;

import java.util.List;

public final class MultiSourceHandler implements OneArgFunction {
    public final int variant;
    public final Object first;
    public final Object second;

    public MultiSourceHandler(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override 
    public Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FoodAppKt$FoodAppContent$14$1.applyTranslation((Animatable) this.first, (Animatable) this.second, (GraphicsLayerScope) obj);
            case 1:
                // Cast rather than unboxed, so a null Integer reaches onStepRequested unchanged.
                return OnboardingScreenKt$OnboardingScreen$1.onStepRequested((Integer) obj, (MutableIntState) this.first, (MutableIntState) this.second);
            case 2:
                // PagingState has no import, so it resolves to a type in this same package.
                return PagedRecordCardKt$PagedRecordCard$1.buildLazyColumn((List) this.first, (PagingState) this.second, (LazyListScope) obj);
            case 3:
                return ReportScreenKt$ReportScreen$2$1$5$1$1$1.selectDayAt((PointerInputScope) this.first, (MutableState) this.second, (Offset) obj);
            case 4:
                // Unboxing means a null argument throws NullPointerException in variants 4 and 5
                // before the target runs.
                return ResultComponentsKt$ResultFoodCard$2.sliderChanged((OneArgFunction) this.first, (MutableState) this.second, ((Float) obj).floatValue());
            case 5:
                return ExerciseScreenKt.onSliderValueChanged((OneArgFunction) this.first, (MutableFloatState) this.second, ((Float) obj).floatValue());
            // Every variant from 6 upward, and any negative, draws through
            // WeightTrendChartKt.drawTrendCanvas.
            default:
                return WeightTrendChartKt.drawTrendCanvas((List) this.first, (State) this.second, (DrawScope) obj);
        }
    }
}
