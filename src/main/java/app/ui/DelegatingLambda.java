/*
 * Calls one of four screens again with the single stored callback, chosen by kind: 0 calls
 * featureIntroScreen, 1 calls FeedbackScreen, 2 calls RedeemScreen and any other value calls
 * splashScreen. Every branch ignores the incoming int and builds its flag mask from the stored
 * changedFlags instead.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class DelegatingLambda implements TwoArgFunction {
    public final int kind;
    public final NoArgFunction callback;
    public final int changedFlags;

    /**
     * Arguments come as flags, kind, callback, which is not the field order; both ints must be
     * passed in exactly this sequence.
     */
    public DelegatingLambda(int changedFlags, int kind, NoArgFunction callback) {
        this.kind = kind;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object someInt) {
        int anInt;
        switch (this.kind) {
            case 0:
                ((Integer) someInt).intValue();
                // OR-ing 1 sets bit 0 of the stored flags before updateChangedFlags; for example,
                // stored 4 becomes 5.
                anInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeatureIntroScreenKt.featureIntroScreen(this.callback, (Composer) composer, anInt);
                return Unit.INSTANCE;
            case 1:
                ((Integer) someInt).intValue();
                anInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedbackScreenKt.FeedbackScreen(this.callback, (Composer) composer, anInt);
                return Unit.INSTANCE;
            case 2:
                ((Integer) someInt).intValue();
                anInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RedeemScreenKt2.RedeemScreen(this.callback, (Composer) composer, anInt);
                return Unit.INSTANCE;
            default:
                ((Integer) someInt).intValue();
                anInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SplashScreenKt.splashScreen(this.callback, (Composer) composer, anInt);
                return Unit.INSTANCE;
        }
    }
}
