/*
 * Draws the same rounded, auto-mirrored back-arrow icon with description "返回" as BackIconLambda2,
 * but traces under key -1091187174 instead. The block captures nothing, so a single instance is
 * kept in the static field.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.functions.TwoArgFunction;

import kotlin.Unit;

public final class FeedbackBackIconLambda implements TwoArgFunction {
    public static final FeedbackBackIconLambda instance = new FeedbackBackIconLambda();

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The body runs unless the low two flag bits are 2 and the composer allows skipping; in
        // that case skipToGroupEnd keeps the icon drawn earlier.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091187174, intValue, -1, "com.bravato.app.ui.ComposableSingletons$FeedbackScreenKt.lambda-2.<anonymous> (FeedbackScreen.kt:121)");
            }
            MaterialJoins.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), "返回", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
