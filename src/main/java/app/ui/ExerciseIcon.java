/*
 * Draws an 18 dp icon for one exercise record, choosing the image from the record's name through
 * ActivityIcons.iconForActivity and colouring it with the stored tint. It runs as a composable
 * lambda taking a Composer and changed flags.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.bravato.app.data.ExerciseRecord;

import kotlin.Unit;
import app.functions.TwoArgFunction;

public final class ExerciseIcon implements TwoArgFunction {
    public final ExerciseRecord $record;
    /**
     * The colour is packed into a long and passed unchanged to the icon call.
     */
    public final long $tint;

    public ExerciseIcon(ExerciseRecord exerciseRecord, long j) {
        this.$record = exerciseRecord;
        this.$tint = j;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // Drawing is skipped when the low two flag bits equal 2 and the composer may skip, which
        // keeps the previous icon.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1362966976, iIntValue, -1, "com.bravato.app.ui.ExerciseScreen.<anonymous>.<anonymous>.<anonymous> (ExerciseScreen.kt:94)");
            }
            // The icon is drawn with a null content description.
            MaterialJoins.Icon_ww6aTOc(ActivityIcons.INSTANCE.iconForActivity(this.$record.getName()), null, LayoutJoins.size_3ABfNKs(Modifier.Companion, 18f), this.$tint, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
