/*
 * Applies a layer transform that depends on one captured float. The selector chooses among three
 * functions, and each receives the float together with the GraphicsLayerScope given at call time.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.GraphicsLayerScope;

/**
 * Graphics-layer lambdas that capture one float; {@code selector} picks the target.
 */
public final class GraphicsLayerAlphaBlock implements Function1 {
    public final int selector;
    public final float alpha;

    public GraphicsLayerAlphaBlock(final float alpha, final int selector) {
        this.selector = selector;
        this.alpha = alpha;
    }

    @Override
    public Object invoke(final Object arg) {
        // Selectors 0 and 1 are explicit, and 2 or any other value reaches the hero ring. The
        // float is fixed at construction, so a different value needs a new instance.
        switch (selector) {
            case 0:
                return FoodUiKt.applyCalorieRingScale(alpha, (GraphicsLayerScope) arg);
            case 1:
                return HomeV2Kt.scaleBreathRing(alpha, (GraphicsLayerScope) arg);
            default:
                return HomeV2Kt.scaleHeroRing(alpha, (GraphicsLayerScope) arg);
        }
    }
}
