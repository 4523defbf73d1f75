/*
 * Supplies two composable bodies, picked by the kind given at construction, for a parent that
 * calls invoke with a Composer and a changed-flags integer. Kind 0 shows the history screen. Any
 * other kind shows a text button whose click action is built from the held object cast to a
 * Context, and that action is kept in the composition between recompositions. Both bodies skip
 * their work when the composer reports nothing changed. They emit trace events only while tracing
 * is on.
 */
package app.ui;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.TwoArgFunction;

public final class ActionButtonLambda implements TwoArgFunction {

    /**
     * Selects the branch in invoke: 0 for the history screen, any other value for the text button.
     */
    public final int kind;
    /**
     * Read only by the non-zero kind, where it must be a Context or the cast throws
     * ClassCastException.
     */
    public final Object context;

    public ActionButtonLambda(Object obj, int i) {
        this.kind = i;
        this.context = obj;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The low two bits of the changed mask equal to 2 mean the argument is unchanged;
                // with a skipping composer the whole body is skipped. For example, mask 6 gives 6
                // & 3 = 2 and skips, while mask 1 gives 1 and runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end are called only as a pair, and only while tracing is
                    // active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(20431328, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:593)");
                    }
                    // The held value must be a history screen state; the screen itself takes no argument.
                                        HistoryScreenKt.historyScreen(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1498622530, intValue2, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:638)");
                    }
                    // A replace group under a constant key holds the click action. A new
                    // ContextActionLambda is built when the slot still holds the empty sentinel or
                    // when a different Context instance arrives, so the button never keeps an
                    // action bound to an earlier Context.
                    composer2.startReplaceGroup(-1230082651);
                    Context context = (Context) this.context;
                    boolean changedInstance = composer2.changedInstance(context);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ContextActionLambda(context, 0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    composer2.endReplaceGroup();
                    // The remembered action becomes the click handler, and the label is a cached
                    // composable lambda, so neither is rebuilt on recomposition.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposeLambdaCache.confirmButtonLabel, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
