/*
 * Calls a three-string composable again from stored arguments: kind 0 calls
 * FeatureIntroScreenKt.FeatureItem and any other kind calls ProfileScreenKt.sectionTitle, each
 * getting the three strings in stored order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.functions.TwoArgFunction;

public final class StringArgLambda implements TwoArgFunction {
    public final int kind;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final int changedFlags;

    /**
     * Takes the flags and kind first, then the three strings in the order they are later passed to
     * the screen.
     */
    public StringArgLambda(int changedFlags, int kind, String firstArg, String secondArg, String thirdArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object someInt) {
        switch (this.kind) {
            case 0:
                ((Integer) someInt).intValue();
                // The incoming int is ignored; the mask is the stored changedFlags with bit 0 set,
                // normalised by updateChangedFlags, so stored 2 becomes 3.
                int anInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeatureIntroScreenKt.FeatureItem(this.firstArg, this.secondArg, this.thirdArg, (Composer) composer, anInt);
                return Unit.INSTANCE;
            default:
                ((Integer) someInt).intValue();
                int anInt2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProfileScreenKt.sectionTitle(this.firstArg, this.secondArg, this.thirdArg, (Composer) composer, anInt2);
                return Unit.INSTANCE;
        }
    }
}
