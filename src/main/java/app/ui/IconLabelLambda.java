/*
 * Recomposes one settings action row by calling SettingsScreenKt.actionRow again with the captured
 * icon, tint, label, label colour, action and flags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

import kotlin.Unit;

public final class IconLabelLambda implements TwoArgFunction {
    public final ImageVector icon;
    public final long tint;
    public final String label;
    public final long labelColor;
    public final NoArgFunction action;
    public final int changed;

    public IconLabelLambda(ImageVector icon, long tint, String label, long labelColor, NoArgFunction action, int changed) {
        this.icon = icon;
        this.tint = tint;
        this.label = label;
        this.labelColor = labelColor;
        this.action = action;
        this.changed = changed;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // p2 is unboxed only for its type check. The row gets the stored flags with bit 0 set,
        // e.g. 6 becomes 7, passed through updateChangedFlags.
        SettingsScreenKt.actionRow(this.icon, this.tint, this.label, this.labelColor, this.action, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
