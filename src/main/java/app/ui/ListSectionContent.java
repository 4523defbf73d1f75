/*
 * Stores two lists and the change flags so WeeklyReportScreenKt.WeightLineChart can be run again
 * with the same arguments. Both branches make the same call, so kind has no effect. The incoming
 * integer is read and ignored, and the stored flags get bit 0 set before the call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ListSectionContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final List extras;
    public final int flags;

    /**
     * The parameter order is flags, kind, items, extras, which differs from the field order. items
     * and extras reach the chart in that order.
     */
    public ListSectionContent(int flags, int kind, List items, List extras) {
        this.kind = kind;
        this.items = items;
        this.extras = extras;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        Composer $composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        switch (kind) {
            case 0: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                WeeklyReportScreenKt.WeightLineChart(items, extras, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                WeeklyReportScreenKt.WeightLineChart(items, extras, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
