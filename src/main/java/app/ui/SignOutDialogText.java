/*
 * Draws a fixed bold 18 sp Chinese heading in the settings title colour that asks the user to
 * confirm cancelling their account. It captures nothing, so one shared instance is the block of
 * ComposableSingletons.signOutLambda.
 */
package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.functions.TwoArgFunction;
import kotlin.Unit;

public final class SignOutDialogText implements TwoArgFunction {
    public static final SignOutDialogText instance = new SignOutDialogText();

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
            ComposerKt.traceEventStart(2088840381, intValue, -1, "com.bravato.app.ui.ComposableSingletons$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:235)");
        }
        // The null, zero and false arguments leave the text wrapper's other style options unset,
        // and only the colour, size and weight are given.
        MaterialJoins.Text__4IGK_g("确认注销账号？", null, SettingsScreenKt.getTitleColor(), TextUnitKt.getSp(18), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
