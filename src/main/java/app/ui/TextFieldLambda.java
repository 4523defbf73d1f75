/*
 * Redraws one of three rows or tiles chosen by variant: AboutScreen.EntryRow,
 * MeScreenKt.MetricTile or MeScreenKt.SummaryTile. Title and subtitle are always strings. The two
 * object slots hold an icon and an action for the entry row, or a value string and a Modifier for
 * the tiles. Each branch unboxes p2 without using it and passes the stored flags, with bit 0 set,
 * through updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

import kotlin.Unit;

public final class TextFieldLambda implements TwoArgFunction {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final Object iconOrValue;
    public final Object modifierOrAction;
    public final int changed;

    public TextFieldLambda(ImageVector icon, String title, String subtitle, NoArgFunction action, int changed) {
        // Variant 2 has no case of its own and reaches the default branch, which draws
        // AboutScreen.EntryRow.
        this.variant = 2;
        this.iconOrValue = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.modifierOrAction = action;
        this.changed = changed;
    }

    public TextFieldLambda(String title, String subtitle, String value, Modifier modifier, int changed, int variant) {
        // Expects 0 (MetricTile) or 1 (SummaryTile). Any other value falls to the default branch,
        // which casts the value string to ImageVector and throws ClassCastException.
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.iconOrValue = value;
        this.modifierOrAction = modifier;
        this.changed = changed;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            default:
                ((Integer) p2).intValue();
                AboutScreen.EntryRow((ImageVector) this.iconOrValue, this.title, this.subtitle, (NoArgFunction) this.modifierOrAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 0:
                ((Integer) p2).intValue();
                MeScreenKt.MetricTile(this.title, this.subtitle, (String) this.iconOrValue, (Modifier) this.modifierOrAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                MeScreenKt.SummaryTile(this.title, this.subtitle, (String) this.iconOrValue, (Modifier) this.modifierOrAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
