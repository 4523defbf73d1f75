/*
 * Draws one of four composable bodies chosen by $r8$classId. Kind 0 feeds featureIntroScreen, kind
 * 1 FeedbackScreen and kind 2 RedeemScreen, while any other kind draws a TextButton whose label is
 * ComposableSingletonsC.textButtonContent. Each branch runs the same sequence: check whether it
 * may skip, start a trace if tracing is on, look up or create an ActionCallbacks inside a keyed
 * replace group, call the screen, then end the trace. The two MutableState fields are captured
 * only to build those callbacks. The first three branches use their own kind number for the
 * callback, and the TextButton branch uses kind 25.
 */
package app.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.TwoArgFunction;

public final class AppRootContent implements TwoArgFunction {
    // selects which screen content this instance draws
    public final int $r8$classId;
    public final MutableState $navStack;
    public final MutableState $currentScreen;

    /**
     * The kind is the last argument, and the two states are passed on to ActionCallbacks in the
     * same order they arrive here.
     */
    public AppRootContent(MutableState mutableState, MutableState mutableState2, int i) {
        this.$r8$classId = i;
        this.$navStack = mutableState;
        this.$currentScreen = mutableState2;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // When the low two bits of the flags equal 2 and the composer reports that it may
                // skip, the body is skipped and the earlier output is kept. Otherwise the content
                // is emitted.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end sit behind the same isTraceInProgress check, so they
                    // stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1152129540, iIntValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:523)");
                    }
                    // The remembered callback lives in a replace group with a fixed key, so later
                    // compositions find the stored value in the same slot.
                    composer.startReplaceGroup(-1230243915);
                    Object objRememberedValue = composer.rememberedValue();
                    // Only the first composition sees Empty and creates the callback. Later passes
                    // reuse the stored instance, so the screen receives the same callback object
                    // every time instead of a fresh one.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ActionCallbacks(this.$navStack, this.$currentScreen, 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The intro screen gets the kind 0 callback, which pops through
                    // FormActions.popScreen.
                    FeatureIntroScreenKt.featureIntroScreen((Function0) objRememberedValue, composer, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1011172669, iIntValue2, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:529)");
                    }
                    composer2.startReplaceGroup(-1230238699);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // Kind 1 also resolves to FormActions.popScreen, so this screen's callback
                        // pops the same way as the intro screen's.
                        objRememberedValue2 = new ActionCallbacks(this.$navStack, this.$currentScreen, 1);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    FeedbackScreenKt.FeedbackScreen((Function0) objRememberedValue2, composer2, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1120492418, iIntValue3, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:532)");
                    }
                    composer3.startReplaceGroup(-1230234315);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (objRememberedValue3 == Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new ActionCallbacks(this.$navStack, this.$currentScreen, 2);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    RedeemScreenKt2.RedeemScreen((Function0) objRememberedValue3, composer3, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            // This branch is reached for any kind other than 0, 1 or 2. Its callback is kind 25,
            // which ActionCallbacks handles in its default branch by setting $navStack to false
            // and $currentScreen to TRUE.
            default:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-675441991, iIntValue4, -1, "com.bravato.app.ui.SettingsScreen.<anonymous>.<anonymous> (SettingsScreen.kt:227)");
                    }
                    composer4.startReplaceGroup(571211736);
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (objRememberedValue4 == Composer.Companion.getEmpty()) {
                        objRememberedValue4 = new ActionCallbacks(this.$navStack, this.$currentScreen, 25);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    composer4.endReplaceGroup();
                    // The remembered kind 25 callback becomes the button's click handler, so a tap
                    // writes false and TRUE into the two captured states.
                    ButtonKt.TextButton((Function0) objRememberedValue4, null, false, null, null, null, null, null, null, ComposableSingletonsC.textButtonContent, composer4, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
