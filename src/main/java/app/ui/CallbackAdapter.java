package app.ui;

import com.bravato.app.iosui.Haptics;

/**
 * Wraps a no-argument action. Only kind 0 accepts a null action. Every other kind calls it
 * directly, so a null action throws NullPointerException.
 */
public final class CallbackAdapter implements p2.a_2 {
    public final int kind;
    public final p2.a_2 action;

    public CallbackAdapter(p2.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 does nothing when no action is set.
                p2.a_2 noArgFunction = action;
                if (noArgFunction != null) {
                    noArgFunction.invoke();
                }
                return d2.E_2.a;
            }
            case 1:
                action.invoke();
                return d2.E_2.a;
            case 2:
                action.invoke();
                return d2.E_2.a;
            case 3:
                action.invoke();
                return d2.E_2.a;
            case 4:
                action.invoke();
                return d2.E_2.a;
            case 5:
                action.invoke();
                return d2.E_2.a;
            case 6:
                action.invoke();
                return d2.E_2.a;
            case 7:
                action.invoke();
                return d2.E_2.a;
            // Kinds 8 and 21 play a haptic tap first, so the tap happens even if the action then
            // throws.
            case 8:
                Haptics.INSTANCE.tap();
                action.invoke();
                return d2.E_2.a;
            case 9:
                action.invoke();
                return d2.E_2.a;
            case 10:
                action.invoke();
                return d2.E_2.a;
            case 11:
                action.invoke();
                return d2.E_2.a;
            case 12:
                action.invoke();
                return d2.E_2.a;
            case 13:
                action.invoke();
                return d2.E_2.a;
            case 14:
                action.invoke();
                return d2.E_2.a;
            case 15:
                action.invoke();
                return d2.E_2.a;
            case 16:
                action.invoke();
                return d2.E_2.a;
            case 17:
                action.invoke();
                return d2.E_2.a;
            case 18:
                action.invoke();
                return d2.E_2.a;
            case 19:
                action.invoke();
                return d2.E_2.a;
            case 20:
                action.invoke();
                return d2.E_2.a;
            case 21:
                Haptics.INSTANCE.tap();
                action.invoke();
                return d2.E_2.a;
            case 22:
                action.invoke();
                return d2.E_2.a;
            case 23:
                action.invoke();
                return d2.E_2.a;
            case 24:
                action.invoke();
                return d2.E_2.a;
            case 25:
                action.invoke();
                return d2.E_2.a;
            default:
                action.invoke();
                return d2.E_2.a;
        }
    }
}
