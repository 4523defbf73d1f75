/*
 * Draws the rounded back arrow, tinted with the settings title colour and given a fixed Chinese
 * label as its second argument. It holds no state, so one shared instance is used as the block of
 * ComposableSingletons.backIconLambda.
 */
package app.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.rounded.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.functions.TwoArgFunction;
import kotlin.Unit;

public final class BackIconContent implements TwoArgFunction {
    /**
     * The class captures nothing, so a single instance serves every call.
     */
    public static final BackIconContent instance = new BackIconContent();

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) intObj).intValue();
        // The body is skipped when the low two flag bits equal 2 and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(768300427, intValue, -1, "com.bravato.app.ui.ComposableSingletons$SettingsScreenKt.lambda-1.<anonymous> (SettingsScreen.kt:112)");
        }
        // The auto-mirrored arrow is flipped automatically in right-to-left layouts.
        MaterialJoins.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), "返回", null, SettingsScreenKt.getTitleColor(), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
