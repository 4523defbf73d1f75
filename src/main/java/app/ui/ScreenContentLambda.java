/*
 * Four composable bodies, chosen by kind, all built around one held MutableState. Kind 0 draws the
 * weekly report for the state's current value, read as a UserProfile. Kinds 1 and 2, and any other
 * value, draw a text button whose click action wraps the same state and whose label is a cached
 * composable lambda. Each click action is built on first composition at its position and then read
 * back from the composer on later recompositions. Every body skips when the changed mask's low two
 * bits are 2 and the composer is skipping.
 */
package app.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.bravato.app.data.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.TwoArgFunction;

public final class ScreenContentLambda implements TwoArgFunction {
    /**
     * Read as a UserProfile by kind 0; the other kinds only hand it to the click action they
     * build.
     */
    public final MutableState profileState;

    /**
     * 0 draws the weekly report, 1 and 2 draw two dialog buttons, and any other value draws the
     * settings button.
     */
    public final int kind;

    public ScreenContentLambda(MutableState mutableState, int i) {
        this.kind = i;
        this.profileState = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-11205794, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:587)");
                    }
                    // Calling getValue during composition records a read, so a later setValue on
                    // this state recomposes this body with the new value. The value must be a
                    // UserProfile or the cast throws.
                    WeeklyReportScreenKt.WeeklyReportScreen((UserProfile) this.profileState.getValue(), composer, UserProfile.$stable);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(298238059, intValue2, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:625)");
                    }
                    // The action is built only when the slot holds the empty sentinel, so it is
                    // created once at this position and reused on every recomposition.
                    composer2.startReplaceGroup(-9251493);
                    Object rememberedValue = composer2.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // StateToggleLambda with kind 5 here, and with kind 6 in the next branch,
                        // gives the two buttons different click behaviour over the same state.
                        rememberedValue = new StateToggleLambda(this.profileState, 5);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceGroup();
                    // The button gets the remembered action and
                    // ComposeLambdaCache.dialogButtonLabel, and the same constant masks are passed
                    // on every run.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposeLambdaCache.dialogButtonLabel, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1323500228, intValue3, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:641)");
                    }
                    // This branch uses its own group key, so its remembered action is kept apart
                    // from the one built by kind 1.
                    composer3.startReplaceGroup(-1230077880);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new StateToggleLambda(this.profileState, 6);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposeLambdaCache.dismissButtonLabel, composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(706699195, intValue4, -1, "com.bravato.app.ui.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:233)");
                    }
                    composer4.startReplaceGroup(571220673);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (rememberedValue3 == Composer.Companion.getEmpty()) {
                        // This branch builds a ToggleStateAction with kind 4, not a
                        // StateToggleLambda, under the settings-screen group key.
                        rememberedValue3 = new ToggleStateAction(this.profileState, 4);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    composer4.endReplaceGroup();
                    // The label here is ComposableSingletonsC.thirdLambda; the masks match those
                    // of kinds 1 and 2.
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableSingletonsC.thirdLambda, composer4, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
