/*
 * A stateless composable lambda that draws the rounded restaurant-menu icon through
 * MaterialJoins.Icon_ww6aTOc. It holds no fields, so one shared INSTANCE serves every caller. It
 * skips the draw when the changed mask's low two bits are 2 and the composer is skipping, and it
 * emits trace events only while tracing is on.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.RestaurantMenuKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import app.functions.TwoArgFunction;

public final class RestaurantIconLambda implements TwoArgFunction {
    public static final RestaurantIconLambda INSTANCE = new RestaurantIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1321594714, intValue, -1, "com.bravato.app.ui.ComposableSingletons$AppRootKt.lambda-4.<anonymous> (AppRoot.kt:361)");
            }
            // The icon vector is read from the rounded icon set each time the body runs, and all
            // the other arguments are constants.
            MaterialJoins.Icon_ww6aTOc(RestaurantMenuKt.getRestaurantMenu(Icons.Rounded.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
