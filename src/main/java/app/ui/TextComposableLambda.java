/*
 * Recomposition entry for CameraScreenKt.CyberViewfinder. It keeps two floats, a String and
 * changed flags, and passes them back with the current composer. Both branches of the tag switch
 * make the same call, so every tag gives the same result.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.TwoArgFunction;

import kotlin.Unit;

public final class TextComposableLambda implements TwoArgFunction {
    public final int $$changed;
    public final float $$dirty;
    public final float $$dirty1;
    public final String $activeVal;
    public final int $animVal;

    /**
     * Parameter order: the two floats, the string, the changed flags, then the tag.
     */
    public TextComposableLambda(float f, float f2, String str, int i, int i2) {
        this.$$dirty = f;
        this.$$dirty1 = f2;
        this.$activeVal = str;
        this.$$changed = i;
        this.$animVal = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object composer, Object obj) {
        switch (this.$animVal) {
            case 0:
                ((Integer) obj).intValue();
                // The low bit is set on the stored flags before updateChangedFlags. The incoming
                // int is only unboxed as an Integer check.
                CameraScreenKt.CyberViewfinder(this.$$dirty, this.$$dirty1, this.$activeVal, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj).intValue();
                CameraScreenKt.CyberViewfinder(this.$$dirty, this.$$dirty1, this.$activeVal, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
