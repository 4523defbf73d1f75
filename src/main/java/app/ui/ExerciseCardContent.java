/*
 * Recomposition entry for the add-exercise sheet. It keeps the exercise, a double, a float, two
 * one-argument callbacks, a no-argument callback and the changed flags. Tag 0 calls
 * addExerciseSheet directly with the flags passed through updateChangedFlags. Any other tag
 * forwards everything, including the raw flags and the incoming int, to recomposeAddExerciseSheet
 * and returns its result.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;
import app.functions.TwoArgFunction;

import com.bravato.app.data.Exercise;
import com.bravato.app.iosui.ExerciseScreenKt;

import kotlin.Unit;

public final class ExerciseCardContent implements TwoArgFunction {
    public final int $$changed;
    /**
     * A float argument, passed third to the sheet. It is not a dirty-flags mask despite its name.
     */
    public final float $$dirty;
    /**
     * Branch selector. The last constructor parameter is assigned to it.
     */
    public final int $$dirty1;
    public final double $addedValues;
    /**
     * A one-argument callback, passed fifth to the sheet.
     */
    public final OneArgFunction $countdownSeconds$delegate;
    public final OneArgFunction $onConfirm;
    public final Exercise $selected;
    public final NoArgFunction $selected$delegate;

    /**
     * The parameters are given in the exact order the sheet functions take them, followed by the
     * changed flags and then the tag.
     */
    public ExerciseCardContent(Exercise exercise, double d, float f, OneArgFunction oneArgFunction, OneArgFunction oneArgFunction2, NoArgFunction noArgFunction, int i, int i2) {
        this.$selected = exercise;
        this.$addedValues = d;
        this.$$dirty = f;
        this.$onConfirm = oneArgFunction;
        this.$countdownSeconds$delegate = oneArgFunction2;
        this.$selected$delegate = noArgFunction;
        this.$$changed = i;
        this.$$dirty1 = i2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object it, Object obj) {
        switch (this.$$dirty1) {
            case 0:
                ((Integer) obj).intValue();
                // The low bit is set on the stored flags before updateChangedFlags. The second
                // argument is unboxed only to check that it is an Integer.
                ExerciseScreenKt2.addExerciseSheet(this.$selected, this.$addedValues, this.$$dirty, this.$onConfirm, this.$countdownSeconds$delegate, this.$selected$delegate, (Composer) it, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                // Any tag other than 0 reaches this branch. The flags go through untouched, and
                // the result of the call is returned.
                return ExerciseScreenKt.recomposeAddExerciseSheet(this.$selected, this.$addedValues, this.$$dirty, this.$onConfirm, this.$countdownSeconds$delegate, this.$selected$delegate, this.$$changed, (Composer) it, ((Integer) obj).intValue());
        }
    }
}
