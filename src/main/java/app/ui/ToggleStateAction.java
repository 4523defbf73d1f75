package app.ui;

import androidx.compose.runtime.MutableState;

import app.functions.NoArgFunction;

import core.UnitValue;

import java.util.List;

/**
 * Despite the field name, cases 0 and 1 store Doubles and the other cases store Booleans. The
 * state handed in must accept the type its selector writes.
 */
public final class ToggleStateAction implements NoArgFunction {
    public final MutableState $showConfetti$delegate;
    public final int $switching_field;

    public ToggleStateAction(MutableState mutableState, int i) {
        this.$switching_field = i;
        this.$showConfetti$delegate = mutableState;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                // read for its class-initialization side effect
                List profileOptions = ProfileScreenKt.options;
                this.$showConfetti$delegate.setValue(0.5);
                return UnitValue.INSTANCE;
            case 1:
                // Same class-initialization read as case 0.
                List profileOptions2 = ProfileScreenKt.options;
                this.$showConfetti$delegate.setValue(0.0);
                return UnitValue.INSTANCE;
            case 2:
                this.$showConfetti$delegate.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 3:
                this.$showConfetti$delegate.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            default:
                // Read only for the class initialization of SettingsScreenKt. The value itself is
                // not used.
                int settingsValue = SettingsScreenKt.defaultValue;
                this.$showConfetti$delegate.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
        }
    }
}
