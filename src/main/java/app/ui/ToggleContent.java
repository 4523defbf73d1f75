/*
 * Composes one of two clickable controls from the same captured title, enabled flag, click
 * callback and changed flags. Kind 0 calls LoginScreenKt.GradientPillButton, and any other kind
 * calls OnboardingScreenKt2.selectableRow. The constructor decides the kind, since the two differ
 * only in whether the String or the boolean comes first.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class ToggleContent implements TwoArgFunction {
    // 0 draws the gradient pill button, any other value the selectable row
    public final int $r8$classId;
    public final boolean $enabled;
    public final NoArgFunction $onClick;
    public final String $title;
    public final int $$changed;

    /**
     * Putting the String first selects kind 0, the pill button.
     */
    public ToggleContent(String str, boolean z, NoArgFunction noArgFunction, int i) {
        this.$r8$classId = 0;
        this.$title = str;
        this.$enabled = z;
        this.$onClick = noArgFunction;
        this.$$changed = i;
    }

    /**
     * Putting the boolean first selects kind 1, the selectable row.
     */
    public ToggleContent(boolean z, String str, NoArgFunction noArgFunction, int i) {
        this.$r8$classId = 1;
        this.$enabled = z;
        this.$title = str;
        this.$onClick = noArgFunction;
        this.$$changed = i;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags get bit 1 set before updateChangedFlags runs; the Integer in
                // obj2 is read and then discarded.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NoArgFunction noArgFunction = this.$onClick;
                boolean z = this.$enabled;
                LoginScreenKt.GradientPillButton(this.$title, noArgFunction, z, composer, iUpdateChangedFlags);
                obj3 = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean z2 = this.$enabled;
                OnboardingScreenKt2.selectableRow(this.$title, this.$onClick, z2, composer2, iUpdateChangedFlags2);
                // Both branches leave Unit.INSTANCE in obj3, which is what invoke returns.
                obj3 = Unit.INSTANCE;
                break;
        }
        return obj3;
    }
}
