package app.ui;

import com.bravato.app.iosui.Haptics;

public final class HapticAction2 implements p2.a_2 {

    public final String $value;
    public final p2.c_2 $onSelect;

    @Override
    public final Object invoke() {
        // Kind 0 plays tick and any other kind plays tap. The haptic fires before onSelect
        // receives the stored value.
        switch (this.kind) {
            case 0:
                Haptics.INSTANCE.tick();
                this.$onSelect.invoke(this.$value);
                return d2.E_2.a;
            default:
                Haptics.INSTANCE.tap();
                this.$onSelect.invoke(this.$value);
                return d2.E_2.a;
        }
    }

    public final int kind;

    public HapticAction2(int kind, String value, p2.c_2 callback) {
        this.kind = kind;
        this.$onSelect = callback;
        this.$value = value;
    }
}
