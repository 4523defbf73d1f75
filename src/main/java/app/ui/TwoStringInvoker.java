/*
 * Re-runs a two-string composable with stored flags, always setting the force bit. key1 0 calls
 * PolicySection, and any other value calls StatRow.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.TwoArgFunction;
import kotlin.Unit;

public final class TwoStringInvoker implements TwoArgFunction {
    public final String title;
    public final String message;
    public final int changed;
    public final int key1;

    /**
     * The parameters arrive in the order title, message, changed flags, key, and the key comes
     * last.
     */
    public TwoStringInvoker(String str, String str2, int i, int i2) {
        this.key1 = i2;
        this.title = str;
        this.message = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        int key1 = this.key1;
        Composer composer = (Composer) composerObj;
        ((Integer) intObj).intValue();
        switch (key1) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrivacyScreenContent.PolicySection(this.title, this.message, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WeeklyReportScreenKt.StatRow(this.title, this.message, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
