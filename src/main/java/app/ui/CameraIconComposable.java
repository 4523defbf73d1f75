/*
 * A stateless composable body, shared through a single instance, that draws the "camera.fill"
 * symbol at size 18 in a fixed color. It uses the standard skip check and emits trace events only
 * while tracing is active.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import com.bravato.app.iosui.LiquidGlass_androidKt;

public final class CameraIconComposable implements kotlin.jvm.functions.Function2 {
    /**
     * The one shared instance. PlanLambdas wraps it under the same key that the trace event below
     * uses.
     */
    public static final CameraIconComposable instance = new CameraIconComposable();

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        int $changed = ((Number) p1).intValue();
        // When the low two bits equal 2 and the composer allows skipping, no input changed. The
        // group is skipped so the composer's slots stay aligned.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(967777654, $changed, -1, "com.bravato.app.ui.ComposableSingletons$PlanScreenKt.lambda-1.<anonymous> (PlanScreen.kt:360)");
            }
            LiquidGlass_androidKt.SFSymbol_BazWgJc("camera.fill", ColorKt.Color(0xFFFFFFFFL), 18f, null, $composer, 438, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
