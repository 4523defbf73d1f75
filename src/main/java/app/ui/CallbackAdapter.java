/*
 * Turns a stored no-argument function into a Unit-returning callback, with the branch chosen by an
 * integer kind set at construction. Every kind ends by invoking the stored function and returning
 * Unit. Kinds 8 and 21 first trigger a haptic tap, and kind 0 skips the call when the function is
 * null. Kinds 1 to 7, 9 to 20, 22 to 25 and any other value all behave the same.
 */
package app.ui;

import com.bravato.app.iosui.Haptics;

public final class CallbackAdapter implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Selects the branch in invoke. Values outside 0 to 25 fall to the default, which is a plain
     * call.
     */
    public final int kind;
    /**
     * Called on every invoke. Only kind 0 allows null here; every other kind calls it directly.
     */
    public final kotlin.jvm.functions.Function0<?> action;

    /**
     * The parameters come in the order action, then kind. For example, passing kind 8 makes each
     * invoke tap first and then run the action.
     */
    public CallbackAdapter(kotlin.jvm.functions.Function0<?> action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                // Copied to a local so the null check and the call use the same reference.
                kotlin.jvm.functions.Function0<?> noArgFunction = action;
                if (noArgFunction != null) {
                    noArgFunction.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                // The tap comes before the action, so the feedback has already fired even if the
                // action throws.
                Haptics.INSTANCE.tap();
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 12:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 13:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 14:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 15:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 16:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 17:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 18:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 19:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 20:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 21:
                // Same order as kind 8: haptic tap first, then the action.
                Haptics.INSTANCE.tap();
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 22:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 23:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 24:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 25:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            // Catches every kind not listed above, including negative values.
            default:
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
