/*
 * Plays a haptic, a tick for kind 0 and a tap for any other kind, then passes the stored string to
 * the selection callback.
 */
package app.ui;

import com.bravato.app.iosui.Haptics;

public final class HapticAction2 implements kotlin.jvm.functions.Function0 {

    public final String $value;
    public final kotlin.jvm.functions.Function1 $onSelect;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Haptics.INSTANCE.tick();
                // The haptic fires before the callback, so it still plays if the callback throws.
                this.$onSelect.invoke(this.$value);
                return kotlin.Unit.INSTANCE;
            default:
                Haptics.INSTANCE.tap();
                this.$onSelect.invoke(this.$value);
                return kotlin.Unit.INSTANCE;
        }
    }

    public final int kind;

    public HapticAction2(int kind, String value, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.$onSelect = callback;
        this.$value = value;
    }
}
