/*
 * Runs one of two home-screen actions over four shared MutableStates and a CoroutineScope. The
 * variant passed in picks the action: 0 calls a0 and any other value calls T, both with the same
 * five arguments in the same order.
 */
package com.bravato.app.iosui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.functions.NoArgFunction;

public final class HomeStateAction implements NoArgFunction {
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;

    /**
     * The scope is the fourth parameter, between the third and fourth states, so callers must keep
     * this order when building the action.
     */
    public HomeStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, CoroutineScope coroutineScope, MutableState mutableState4, int i) {
        this.variant = i;
        this.state = mutableState;
        this.state1 = mutableState2;
        this.state2 = mutableState3;
        this.scope = coroutineScope;
        this.state3 = mutableState4;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt.a0(this.state, this.state1, this.state2, this.scope, this.state3);
            default:
                return HomeScreenKt.T(this.state, this.state1, this.state2, this.scope, this.state3);
        }
    }
}
