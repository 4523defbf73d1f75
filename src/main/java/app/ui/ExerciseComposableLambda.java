/*
 * Recomposition entry for three small composables, chosen by the int tag: tag 0 draws a profile
 * stat, tag 1 draws a macro value, and any other tag recomposes an exercise catalog item. The two
 * object fields change type with the tag. $label is a String for tags 0 and 1 and an Exercise
 * otherwise, and $iconRes is a Modifier for tags 0 and 1 and a NoArgFunction otherwise.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.data.Exercise;
import com.bravato.app.iosui.ExerciseScreenKt;

import kotlin.Unit;

public final class ExerciseComposableLambda implements TwoArgFunction {
    public final int $$changed;
    public final Object $iconRes;
    public final Object $label;
    public final int $modifier;
    /**
     * A double passed second to every target.
     */
    public final double $value;

    public ExerciseComposableLambda(Object label, double value, Object iconRes, int i, int i2) {
        this.$label = label;
        this.$value = value;
        this.$iconRes = iconRes;
        this.$$changed = i;
        this.$modifier = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object composer, Object obj) {
        switch (this.$modifier) {
            case 0:
                ((Integer) obj).intValue();
                // The stored flags get their low bit set and go through updateChangedFlags. The
                // incoming int is unboxed and dropped.
                ProfileScreenKt.statMini((String) this.$label, this.$value, (Modifier) this.$iconRes, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj).intValue();
                ProfileScreenKt.macroMini((String) this.$label, this.$value, (Modifier) this.$iconRes, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                // The raw flags and the incoming int are forwarded, and the result of
                // recomposeCatalogItem is returned.
                return ExerciseScreenKt.recomposeCatalogItem((Exercise) this.$label, this.$value, (NoArgFunction) this.$iconRes, this.$$changed, (Composer) composer, ((Integer) obj).intValue());
        }
    }
}
