/*
 * Re-runs ResultScreenKt.ResultScreen with exactly the arguments this object captured, as a
 * composable lambda taking a Composer and an Integer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import app.form.RecognizedMeal;
import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class ContentWrapper implements TwoArgFunction {
    public final TwoArgFunction $content;
    public final int $$changed;
    public final Double $detectedWeightG;
    public final NoArgFunction $onBack;
    public final NoArgFunction $onSave;
    public final RecognizedMeal $uiState;
    public final String $unit;

    /**
     * The arguments are stored as given, and $$changed keeps the caller's flags for the later
     * call.
     */
    public ContentWrapper(RecognizedMeal recognizedMeal, String str, NoArgFunction noArgFunction, NoArgFunction noArgFunction2, TwoArgFunction twoArgFunction, Double d, int i) {
        this.$uiState = recognizedMeal;
        this.$unit = str;
        this.$onBack = noArgFunction;
        this.$onSave = noArgFunction2;
        this.$content = twoArgFunction;
        this.$detectedWeightG = d;
        this.$$changed = i;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The cast just above throws if obj2 is not an Integer; otherwise its value is unused. The
        // stored flags get bit 1 set before updateChangedFlags runs, so for example 6 becomes 7.
        ResultScreenKt.ResultScreen(this.$uiState, this.$unit, this.$onBack, this.$onSave, this.$content, this.$detectedWeightG, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
