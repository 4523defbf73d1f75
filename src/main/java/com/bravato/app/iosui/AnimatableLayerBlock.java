/*
 * Applies a graphics-layer transform by handing the captured Animatable and the call-time
 * GraphicsLayerScope to one of eight screen functions. The selector is fixed at construction and
 * chooses the function, so one class serves many call sites that differ only in which layer
 * transform they apply.
 */
package com.bravato.app.iosui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;

/**
 * Graphics-layer lambdas driven by an animatable; {@code selector} picks the target.
 */
public final class AnimatableLayerBlock implements p2.c_2 {
    public final int selector;
    public final Animatable animatable;

    public AnimatableLayerBlock(final Animatable animatable, final int selector) {
        this.selector = selector;
        this.animatable = animatable;
    }

    @Override
    public Object invoke(final Object arg) {
        // Selectors 0 to 6 name their targets explicitly. A selector of 7, or any other value
        // including a negative one, falls to the default branch. The argument is cast without a
        // check, so anything other than a GraphicsLayerScope throws ClassCastException.
        switch (selector) {
            case 0:
                return FoodUiKt.applyAppPageTranslation(animatable, (GraphicsLayerScope) arg);
            case 1:
                return HomeScreenKt.animateSheetLayer(animatable, (GraphicsLayerScope) arg);
            case 2:
                return LoginSheetKt.applyEnterOffset(animatable, (GraphicsLayerScope) arg);
            case 3:
                return MeScreenKt.applyStaggerIn(animatable, (GraphicsLayerScope) arg);
            case 4:
                return MealSheetKt.applyAnimatedTranslationY(animatable, (GraphicsLayerScope) arg);
            case 5:
                return PlanScreenKt.applyFadeSlide(animatable, (GraphicsLayerScope) arg);
            case 6:
                return ResultDialogKt.applySheetSlide(animatable, (GraphicsLayerScope) arg);
            default:
                return SmartRecCardKt.applySheetSlideTranslation(animatable, (GraphicsLayerScope) arg);
        }
    }
}
