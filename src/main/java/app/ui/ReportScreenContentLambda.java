/*
 * Acts as the restart target for two report composables. Kind 0 calls
 * WeeklyReportScreenKt.LegendDot with the captured long and flags built from changedBits with its
 * low bit set. Any other kind hands the long, the raw changedBits, the composer and the boxed
 * argument to ReportScreenKt.updateLegendDot and returns its result.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.bravato.app.iosui.ReportScreenKt;

import kotlin.Unit;
import app.functions.TwoArgFunction;

/**
 * Composable lambdas that forward a captured {@code long} and {@code $changed} flags to a report
 * composable.
 */
public final class ReportScreenContentLambda implements TwoArgFunction {
    public final int kind;
    /**
     * Passed unchanged to both targets.
     */
    public final long periodStart;
    public final int changedBits;

    public ReportScreenContentLambda(long periodStart, int changedBits, int kind) {
        this.kind = kind;
        this.periodStart = periodStart;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0: {
                // Unboxing only, so a null argument throws NullPointerException; the value itself
                // is not used.
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                WeeklyReportScreenKt.LegendDot(periodStart, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                return ReportScreenKt.updateLegendDot(this.periodStart, this.changedBits, composer, changed);
            }
        }
    }
}
