/*
 * Creates six composable lambda singletons for the feedback screen, each from a fixed key and a
 * block, with tracking off. Five blocks come from ComposeLambdaDispatcher; subtitleLambda uses the
 * shared FeedbackBackIconLambda instance.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackLabels {
    /**
     * What each field shows comes from the block it wraps. For example, footerLambda shows
     * feedbackContentLabel and emptyLambda shows contactHintLabel.
     */
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-2099703237, false, ComposeLambdaDispatcher.feedbackTitleLabel);
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(-1091187174, false, FeedbackBackIconLambda.instance);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(920703714, false, ComposeLambdaDispatcher.feedbackContentLabel);
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(1405340545, false, ComposeLambdaDispatcher.feedbackContentHint);
    public static final ComposableLambda hintLambda = ComposableLambdaKt.composableLambdaInstance(543986585, false, ComposeLambdaDispatcher.contactMethodLabel);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1871454088, false, ComposeLambdaDispatcher.contactHintLabel);
}
