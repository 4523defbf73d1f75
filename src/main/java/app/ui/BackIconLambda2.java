/*
 * Draws a rounded, auto-mirrored back-arrow icon with the content description "返回" as a composable
 * block. ComposeLambdaCache2.cachedLambda1 wraps it under group key 169864583, the same key it
 * passes to the trace start.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.functions.TwoArgFunction;

import kotlin.Unit;

public final class BackIconLambda2 implements TwoArgFunction {
    /**
     * One shared instance is enough because the block captures nothing; the wrapper in
     * ComposeLambdaCache2 reads this field.
     */
    public static final BackIconLambda2 instance = new BackIconLambda2();

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it may skip; e.g. flags 6 (6 & 3 = 2) with skipping on jump straight to the
        // group end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(169864583, intValue, -1, "com.bravato.app.ui.ComposableSingletons$FeatureIntroScreenKt.lambda-1.<anonymous> (FeatureIntroScreen.kt:52)");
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
