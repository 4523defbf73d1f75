/*
 * Composable body that draws a text button, and only when count is positive. The click action is a
 * ChartDataAction built from count, limit, the three states and items. It is cached in the
 * composition, so recompositions reuse it until items, count or limit change. The button label
 * comes from BagWeightTextKt.bagWeightLabel for the same count.
 */
package app.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextButtonContent implements Function2 {
    public final int count;
    public final List items;
    public final int limit;
    public final MutableState labelState;
    public final MutableState valueState;
    public final MutableState flagState;

    public TextButtonContent(int count, int limit, MutableState labelState, MutableState valueState, MutableState flagState, List items) {
        this.count = count;
        this.items = items;
        this.limit = limit;
        this.labelState = labelState;
        this.valueState = valueState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer $composer = (Composer) arg0;
        int $changed = ((Number) arg1).intValue();
        // Runs the body unless the low two bits equal 2 and the composer allows skipping; the skip
        // path is in the else branch.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-313294099, $changed, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:679)");
            }
            int times = count;
            // With a count of 0 or less, nothing is emitted and no button appears.
            if (times > 0) {
                // This replace group holds the remembered action, and endReplaceGroup must close
                // it before the button is emitted.
                $composer.startReplaceGroup(-9164938);
                List entries = items;
                // Uses | rather than || so every changed call runs and records its value on each
                // pass. items is compared by identity, count and limit by value.
                boolean invalid$iv = $composer.changedInstance(entries) | $composer.changed(times) | $composer.changed(limit);
                Object it$iv = $composer.rememberedValue();
                // Rebuilds the action when any key changed, or on first composition when nothing
                // has been remembered yet.
                if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                    MutableState mutableState = valueState;
                    MutableState mutableState2 = labelState;
                    int i2 = limit;
                    MutableState p4 = flagState;
                    MutableState mutableState3 = mutableState;
                    MutableState mutableState4 = mutableState2;
                    int i3 = i2;
                    MutableState mutableState5 = p4;
                    MutableState p0 = mutableState4;
                    MutableState p1 = mutableState3;
                    int p2 = i3;
                    MutableState p3 = mutableState5;
                    int p6 = times;
                    // The constructor order is count, limit, label state, value state, flag state,
                    // items. The three states are captured here but are not part of the cache
                    // keys.
                    ChartDataAction mutableState6 = new ChartDataAction(p6, p2, p0, p1, p3, entries);
                    it$iv = (Object) mutableState6;
                    $composer.updateRememberedValue(it$iv);
                }
                Function0 onClick = (Function0) it$iv;
                $composer.endReplaceGroup();
                // The label lambda is remembered under a fixed key and built from
                // bagWeightLabel(count), with the remembered action as the click handler.
                ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1335711301, true, BagWeightTextKt.bagWeightLabel(times), $composer, 54), $composer, 805306368, 510);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
