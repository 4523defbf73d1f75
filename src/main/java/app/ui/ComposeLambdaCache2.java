/*
 * Holds five untracked composable lambdas, one back icon and four card blocks, each built once at
 * class initialization under its own distinct group key.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaCache2 {
    /**
     * This key matches the one BackIconLambda2 passes to its trace start, so the two must change
     * together.
     */
    public static final ComposableLambda cachedLambda1 = ComposableLambdaKt.composableLambdaInstance(169864583, false, BackIconLambda2.instance);
    public static final ComposableLambda cachedLambda2 = ComposableLambdaKt.composableLambdaInstance(991179197, false, ComposeLambdaDispatcher.featureIntroCards);
    public static final ComposableLambda cachedLambda3 = ComposableLambdaKt.composableLambdaInstance(-458077580, false, ComposeLambdaDispatcher.featureScanCards);
    public static final ComposableLambda cachedLambda4 = ComposableLambdaKt.composableLambdaInstance(-1160673419, false, ComposeLambdaDispatcher.featureReportCards);
    public static final ComposableLambda cachedLambda5 = ComposableLambdaKt.composableLambdaInstance(-1863269258, false, ComposeLambdaDispatcher.featureFeedbackCards);
}
