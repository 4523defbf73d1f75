/*
 * A stateless composable lambda that draws the rounded directions-run icon through
 * MaterialJoins.Icon_ww6aTOc. It holds no fields, so one shared INSTANCE serves every caller. It
 * skips the draw when the changed mask's low two bits are 2 and the composer is skipping, and it
 * emits trace events only while tracing is on.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.DirectionsRunKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import app.functions.TwoArgFunction;

public final class RunIconLambda implements TwoArgFunction {
    public static final RunIconLambda INSTANCE = new RunIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1152343129, intValue, -1, "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-6.<anonymous> (AppRoot.kt:367)");
            }
            // The icon vector is read from the rounded icon set each time the body runs, and all
            // the other arguments are constants.
            MaterialJoins.Icon_ww6aTOc(DirectionsRunKt.getDirectionsRun(Icons.Rounded.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
