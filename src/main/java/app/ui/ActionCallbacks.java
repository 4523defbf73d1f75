/*
 * Turns one of several zero-argument actions over a pair of caller-owned MutableState objects into
 * a plain callback that a screen can hold. The constructor fixes the pair and the kind. Each
 * invoke dispatches on the kind: some kinds call FormActions.popScreen, some call
 * FormActions.pushItem with a route singleton, and the rest write values straight into the two
 * states. Every instance built from the same pair of states acts on that same shared state.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import app.functions.NoArgFunction;

/**
 * Each $r8$classId is one callback. Every branch works on the same two states and returns
 * Unit.INSTANCE.
 */
public final class ActionCallbacks implements NoArgFunction {
    // selects which of the callbacks below this instance performs
    public final int $r8$classId;
    public final MutableState $navStack;
    public final MutableState $currentScreen;

    /**
     * The kind comes last in the argument list. AppRootContent builds kinds 0, 1, 2 and 25, and
     * AppRootStateContent builds kind 4.
     */
    public ActionCallbacks(MutableState mutableState, MutableState mutableState2, int i) {
        this.$r8$classId = i;
        this.$navStack = mutableState;
        this.$currentScreen = mutableState2;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        // Both FormActions calls take the states in the order $navStack then $currentScreen,
        // matching the first two constructor arguments.
        Unit unitValue = Unit.INSTANCE;
        MutableState mutableState = this.$currentScreen;
        MutableState mutableState2 = this.$navStack;
        switch (this.$r8$classId) {
            // Kinds 0 to 11, and 17 further down, all do the same thing: they hand both states to
            // FormActions.popScreen and return Unit. Any one of them could stand in for another.
            case 0:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 1:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 2:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 3:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 4:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 5:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 6:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 7:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 8:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 9:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 10:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 11:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 12:
                // Cases 12 to 16 and 18 to 20 push a destination. Cases 14 and 19 both push
                // FeedbackRoute.
                FormActions.pushItem(mutableState2, mutableState, LoginRoute.INSTANCE);
                return unitValue;
            case 13:
                FormActions.pushItem(mutableState2, mutableState, ProfileEditRoute.INSTANCE);
                return unitValue;
            case 14:
                FormActions.pushItem(mutableState2, mutableState, FeedbackRoute.INSTANCE);
                return unitValue;
            case 15:
                FormActions.pushItem(mutableState2, mutableState, RedeemRoute.INSTANCE);
                return unitValue;
            case 16:
                FormActions.pushItem(mutableState2, mutableState, AboutRoute.INSTANCE);
                return unitValue;
            case 17:
                FormActions.popScreen(mutableState2, mutableState);
                return unitValue;
            case 18:
                FormActions.pushItem(mutableState2, mutableState, FeatureIntroRoute.INSTANCE);
                return unitValue;
            case 19:
                FormActions.pushItem(mutableState2, mutableState, FeedbackRoute.INSTANCE);
                return unitValue;
            case 20:
                FormActions.pushItem(mutableState2, mutableState, PrivacyRoute.INSTANCE);
                return unitValue;
            // Kinds 21 to 24 and the default do not call FormActions at all. They write a Boolean
            // into $navStack and a value into $currentScreen, so they only fit pairs whose states
            // hold such values. Kind 21 stores false and clears the second state to null.
            case 21:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unitValue;
            // Kinds 22 and 23 behave identically: true goes into the first state and null into the
            // second.
            case 22:
                mutableState2.setValue(Boolean.TRUE);
                mutableState.setValue(null);
                return unitValue;
            case 23:
                mutableState2.setValue(Boolean.TRUE);
                mutableState.setValue(null);
                return unitValue;
            // Kind 24 repeats kind 21 exactly.
            case 24:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unitValue;
            // Every kind above 24 lands here, such as the 25 that AppRootContent's default branch
            // builds. It stores false and then TRUE, so the second state ends up non-null, unlike
            // kinds 21 to 24.
            default:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
        }
    }
}
