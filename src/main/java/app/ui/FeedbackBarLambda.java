/*
 * Composable bodies for the feedback screen's top bar, chosen by the kind field. The non-zero kind
 * draws the bar with a fixed title. Its navigation slot holds a remembered composable lambda,
 * which is a kind 0 instance of this same class. Kind 0 draws an icon button that calls the held
 * back action when pressed, so that action passes unchanged from the outer instance to the inner
 * one.
 */
package app.ui;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.functions.TwoArgFunction;

public final class FeedbackBarLambda implements TwoArgFunction {
    public final NoArgFunction onBack;

    /**
     * 0 draws the back icon button; any other value draws the whole top bar.
     */
    public final int kind;

    public FeedbackBarLambda(NoArgFunction onBack, int i) {
        this.kind = i;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the low two bits of the mask are 2 and the composer is skipping, the button
                // is left as it is and not redrawn.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1673148739, intValue, -1, "com.bravato.app.ui.FeedbackScreen.<anonymous>.<anonymous> (FeedbackScreen.kt:120)");
                    }
                    ComposableLambda composableLambda = FeedbackLabels.subtitleLambda;
                    // The back action is the button's click handler, and
                    // FeedbackLabels.subtitleLambda is its content.
                    IconButtonKt.IconButton(this.onBack, null, false, null, null, (kotlin.jvm.functions.Function2) composableLambda, composer, 196608, 30);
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
                        ComposerKt.traceEventStart(2028360055, intValue2, -1, "com.bravato.app.ui.FeedbackScreen.<anonymous> (FeedbackScreen.kt:117)");
                    }
                    // rememberComposableLambda keeps one lambda object at this position under key
                    // -1673148739, the same key kind 0 uses for its trace. It swaps in the newly
                    // built block on each recomposition, so a new back action reaches the icon
                    // button without replacing the stored lambda.
                    AppBarJoins.TopAppBar_GHTll3U((kotlin.jvm.functions.Function2) FeedbackLabels.titleLambda, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1673148739, true, new FeedbackBarLambda(this.onBack, 0), composer2, 54), null, 0.0f, null, null, null, composer2, 390, 250);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
