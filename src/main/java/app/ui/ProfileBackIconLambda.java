/*
 * Draws a rounded, auto-mirrored back arrow with a fixed content description, tinted with the
 * theme's onSurface color. It skips itself when the composer reports no changed input.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import app.functions.TwoArgFunction;

/**
 * Back-arrow icon shown in the profile screen's top bar.
 */
public final class ProfileBackIconLambda implements TwoArgFunction {
    /**
     * Holds no state, so one shared instance serves every use; ProfileScreenSingletons wraps it
     * under the same key as the trace call below.
     */
    public static final ProfileBackIconLambda instance = new ProfileBackIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1107256396, changed, -1, "com.bravato.app.ui.ComposableSingletons$ProfileScreenKt.lambda-1.<anonymous> (ProfileScreen.kt:213)");
            }
            // The tint is read from MaterialTheme during composition, so a theme change recomposes
            // the icon. The modifier slot is passed as null.
            MaterialJoins.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), "返回", null, ColorSchemeJoins.getOnSurface_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
