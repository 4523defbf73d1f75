/*
 * Redraws one of two composables, chosen by constructor: variant 0 is an entry row via
 * MeScreenKt.EntryRow, and variant 1 is the login sheet via LoginSheetKt.LoginSheet. The object
 * fields are shared slots whose meaning depends on the variant. invoke casts each slot back to the
 * type its constructor stored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.data.KVStore;
import com.bravato.app.iosui.LoginSheetKt;

import kotlin.Unit;

public final class LoginSheetLambda implements TwoArgFunction {
    public final int variant;
    /**
     * Variant 0 stores the icon here, variant 1 the KVStore.
     */
    public final Object iconOrStore;
    /**
     * Holds the title string for variant 0 and the one-argument callback for variant 1.
     */
    public final Object textOrCallback;
    public final NoArgFunction action;
    public final boolean flag;
    /**
     * Holds the subtitle string for variant 0 and the second no-argument action for variant 1.
     */
    public final Object textOrAction;
    public final int changed;
    public final int defaults;

    public LoginSheetLambda(ImageVector icon, String title, String subtitle, boolean flag, NoArgFunction action, int changed, int defaults) {
        this.variant = 0;
        this.iconOrStore = icon;
        this.textOrCallback = title;
        this.textOrAction = subtitle;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    public LoginSheetLambda(KVStore store, OneArgFunction callback, NoArgFunction action, boolean flag, NoArgFunction secondAction, int changed, int defaults) {
        this.variant = 1;
        this.iconOrStore = store;
        this.textOrCallback = callback;
        this.action = action;
        this.flag = flag;
        this.textOrAction = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        Object unitValue;
        // Only the two constructors set variant, so only 0 and 1 occur here.
        switch (this.variant) {
            case 0:
                ((Integer) p2).intValue();
                // The row gets the stored flags with bit 0 set and updateChangedFlags applied,
                // while defaults passes unchanged; p2's value is ignored.
                MeScreenKt.EntryRow((ImageVector) this.iconOrStore, (String) this.textOrCallback, (String) this.textOrAction, this.flag, this.action, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // The sheet receives the raw flags and the unboxed p2, and its return value is
                // handed back in place of Unit.
                unitValue = LoginSheetKt.LoginSheet((KVStore) this.iconOrStore, (OneArgFunction) this.textOrCallback, this.action, this.flag, (NoArgFunction) this.textOrAction, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
                break;
        }
        return unitValue;
    }
}
