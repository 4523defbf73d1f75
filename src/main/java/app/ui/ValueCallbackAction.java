/*
 * Wraps a one-argument callback as a no-argument action that passes it the stored int. Both key1
 * branches behave the same.
 */
package app.ui;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import kotlin.Unit;

public final class ValueCallbackAction implements NoArgFunction {
    public final OneArgFunction callback;
    public final int value;
    public final int key1;

    public ValueCallbackAction(int value, int key1, OneArgFunction callback) {
        this.key1 = key1;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (key1) {
            case 0:
                int v = value; // captured primitive
                // The same value goes to the callback on every call. The callback's result is
                // dropped, and Unit is returned.
                callback.invoke(v);
                return Unit.INSTANCE;
            default:
                int i = value;
                callback.invoke(i);
                return Unit.INSTANCE;
        }
    }
}
