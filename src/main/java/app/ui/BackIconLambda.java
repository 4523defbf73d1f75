/*
 * Draws a rounded, auto-mirrored back-arrow icon labelled "返回" as a composable body taking a
 * Composer and a change mask; AboutLambdaHolder.backIconLambda wraps this instance.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import app.functions.TwoArgFunction;

public final class BackIconLambda implements TwoArgFunction {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composer, Object someInt) {
        int privilegedIntRef = ((Number) someInt).intValue();
        // Skips only when the mask's low two bits are exactly 2 and the composer allows skipping:
        // 2 skips, while 0 or 3 draws.
        if ((privilegedIntRef & 3) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // Tracing is started and ended under the same check, so each started section is
            // closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1179190395, privilegedIntRef, -1, "com.bravato.app.ui.ComposableSingletons$AboutScreenKt.lambda-1.<anonymous> (AboutScreen.kt:88)");
            }
            MaterialJoins.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), "返回", null, 0L, (Composer) composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
