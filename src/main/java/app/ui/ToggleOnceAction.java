/*
 * Gates an action on a shared Boolean state and runs as a no-argument callback. Keys 0 and 1
 * behave identically. Each call gives a haptic tap, and the action runs only while the flag is
 * false, after the flag has been set true, so it fires at most once until someone resets the
 * state. Any other key gives no haptic tap: a call that finds the flag false only sets it, and a
 * call that finds it true runs the action.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;
import kotlin.Unit;

import com.bravato.app.iosui.Haptics;

public final class ToggleOnceAction implements NoArgFunction {
    /**
     * The caller owns this state and may share it. It must hold a non-null Boolean, because
     * unboxing null throws.
     */
    public final MutableState flagState;
    public final NoArgFunction action;
    public final int key1;

    public ToggleOnceAction(NoArgFunction action, MutableState flagState, int key1) {
        this.action = action;
        this.flagState = flagState;
        this.key1 = key1;
    }

    @Override
    public final Object invoke() {
        switch (key1) {
            case 0:
                Haptics.INSTANCE.tap();
                // The flag is set before the action runs, so a call made from inside the action
                // already sees true and does not run it a second time.
                if (!(Boolean) flagState.getValue()) {
                    flagState.setValue(Boolean.TRUE);
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Haptics.INSTANCE.tap();
                if (!(Boolean) flagState.getValue()) {
                    flagState.setValue(Boolean.TRUE);
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                // The first call only sets the flag; later calls run the action.
                if (!(Boolean) flagState.getValue()) {
                    flagState.setValue(Boolean.TRUE);
                } else {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
