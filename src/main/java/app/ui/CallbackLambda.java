/*
 * Calls ScannerScreen again with its stored callback and value; kind changes nothing, because both
 * switch branches make the same call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

public final class CallbackLambda implements TwoArgFunction {
    public final int kind;
    public final OneArgFunction value;
    public final NoArgFunction callback;
    public final int changedFlags;

    public CallbackLambda(OneArgFunction value, NoArgFunction callback, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object someInt) {
        int anInt;
        switch (this.kind) {
            case 0:
                ((Integer) someInt).intValue();
                // The stored flags with bit 0 set are normalised by updateChangedFlags and passed
                // on instead; for example, stored 0 becomes 1 before the call.
                anInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ScannerScreenKt.ScannerScreen(this.callback, this.value, (Composer) composer, anInt);
                return Unit.INSTANCE;
            default:
                ((Integer) someInt).intValue();
                anInt = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ScannerScreenKt.ScannerScreen(this.callback, this.value, (Composer) composer, anInt);
                return Unit.INSTANCE;
        }
    }
}
