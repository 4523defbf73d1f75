/*
 * Forwards each drag event, a PointerInputChange and a Float amount, to the meal sheet's drag
 * handler, together with the Animatable and CoroutineScope captured at construction.
 */
package com.bravato.app.iosui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlinx.coroutines.CoroutineScope;

import app.functions.TwoArgFunction;

public final class DragAnimator implements TwoArgFunction {
    public final Animatable animatable;
    public final CoroutineScope scope;

    public DragAnimator(Animatable animatable, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.animatable = animatable;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        float floatValue = (Float) obj2;
        return MealSheetKt$MealSheet$5$2$1.b(this.scope, this.animatable, pointerInputChange, floatValue);
    }
}
