/*
 * Recomposes one settings item by calling SettingsScreenKt.setItem again with the captured icon,
 * tint, background, title, subtitle and action.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

import kotlin.Unit;

public final class IconRowLambda implements TwoArgFunction {
    public final ImageVector icon;
    public final long tint;
    public final long background;
    public final String title;
    public final String subtitle;
    public final NoArgFunction action;
    /**
     * These are the flags from the original call. invoke sets bit 0 before updateChangedFlags, so
     * 4 becomes 5 while 5 stays 5.
     */
    public final int changed;

    public IconRowLambda(ImageVector icon, long tint, long background, String title, String subtitle, NoArgFunction action, int changed) {
        this.icon = icon;
        this.tint = tint;
        this.background = background;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.changed = changed;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The Integer from p2 is unboxed but not used, so a non-Integer there throws
        // ClassCastException before the item is drawn.
        SettingsScreenKt.setItem(this.icon, this.tint, this.background, this.title, this.subtitle, this.action, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
