/*
 * Captures the values list, the total and the flags so WeeklyReportScreenKt.WeekChart can be run
 * again with the same arguments when its scope restarts.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

public final class ChartContent implements kotlin.jvm.functions.Function2 {
    public final ArrayList values;
    public final double total;
    public final int flags;

    public ChartContent(ArrayList values, double total, int flags) {
        this.values = values;
        this.total = total;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer $composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        // Setting bit 0 makes the restarted WeekChart recompose rather than skip. The incoming
        // integer is ignored.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        WeeklyReportScreenKt.WeekChart(values, total, $composer, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
