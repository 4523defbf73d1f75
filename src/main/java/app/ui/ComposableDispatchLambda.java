/*
 * Serves as the recomposition entry point for four different composables. The int tag picks the
 * target, and the two captured values are cast to that target's parameter types. Each branch calls
 * its composable again with the same captured values and the current composer. It sets the low bit
 * of the stored changed flags and passes them through updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

import app.swipeback.GlassCardKt;

import com.bravato.app.data.Exercise;

import containers.ContentBoxKt;

import core.ComposeFunctionHolder;
import kotlin.Unit;

public final class ComposableDispatchLambda implements TwoArgFunction {
    public final int $$changed;
    public final ComposeFunctionHolder $content;
    public final int $modifier;
    /**
     * Holds the first argument of the target composable. Its runtime type depends on the tag: an
     * Exercise, a String, a Modifier, or Modifier.Companion.
     */
    public final Object $toggled;

    /**
     * The captured argument and content come first, then the changed flags, then the tag that
     * selects the branch in invoke.
     */
    public ComposableDispatchLambda(Object obj, ComposeFunctionHolder composeFunctionHolder, int i, int i2) {
        this.$toggled = obj;
        this.$content = composeFunctionHolder;
        this.$$changed = i;
        this.$modifier = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object composer, Object obj) {
        // If the tag and captured types do not match, the casts in the chosen branch throw
        // ClassCastException.
        switch (this.$modifier) {
            case 0:
                ((Integer) obj).intValue();
                ExerciseScreenKt2.catalogItem((Exercise) this.$toggled, (NoArgFunction) this.$content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj).intValue();
                FeatureIntroScreenKt.featureGroup((String) this.$toggled, (ComposableLambda) this.$content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj).intValue();
                GlassCardKt.GlassCard((Modifier) this.$toggled, (ComposableLambda) this.$content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Any tag other than 0, 1 or 2 lands here and draws ContentBox.
            default:
                ContentBoxKt.ContentBox((Modifier.Companion) this.$toggled, (ComposableLambda) this.$content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
