/*
 * Captures four untyped values and one MutableState and, when invoked with no arguments, casts
 * them to the parameter list of one of three targets. The constructor taking five MutableState
 * objects fixes variant 1, the onRedeemClick target. The general constructor lets the caller pick
 * any variant.
 */
package com.bravato.app.iosui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

import kotlinx.coroutines.CoroutineScope;

public final class MultiStateSupplier implements NoArgFunction {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Passed last to settleSwipe and first to onRedeemClick, and cast to MutableIntState for
     * stepNavigation. The default variant therefore needs a state object that also implements
     * MutableIntState.
     */
    public final MutableState state;

    public MultiStateSupplier(Object first, Object second, Object third, Object fourth, MutableState state, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.state = state;
    }

    /**
     * This constructor takes the state first and then the four others, matching the parameter
     * order of onRedeemClick.
     */
    public MultiStateSupplier(MutableState state, MutableState first, MutableState second, MutableState third, MutableState fourth) {
        this.variant = 1;
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override 
    public Object invoke() {
        switch (this.variant) {
            case 0:
                return FoodAppKt$FoodAppContent$14$1$1$4$1.settleSwipe((VelocityTracker) this.first, (CoroutineScope) this.second, (PointerInputScope) this.third, (Animatable) this.fourth, this.state);
            case 1:
                return RedeemScreenKt$RedeemScreen$2.onRedeemClick(this.state, (MutableState) this.first, (MutableState) this.second, (MutableState) this.third, (MutableState) this.fourth);
            default:
                // The first three values are cast to NoArgFunction, OneArgFunction and
                // MutableIntState here; any other types throw ClassCastException at invoke time.
                return OnboardingScreenKt.stepNavigation((NoArgFunction) this.first, (OneArgFunction) this.second, (MutableIntState) this.third, (MutableIntState) this.fourth, (MutableIntState) this.state);
        }
    }
}
