/*
 * Holds three composable lambda singletons for overlay content. Each is built once from a
 * ComposableSingletonsC block with a fixed key and tracking off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class OverlayLambdas {
    /**
     * Reading any field runs class initialization, which builds all three lambdas.
     */
    public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(-1191058220, false, ComposableSingletonsC.overlayFirst);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(-312766275, false, ComposableSingletonsC.overlaySecond);
    public static final ComposableLambda lambdaThird = ComposableLambdaKt.composableLambdaInstance(-1129585215, false, ComposableSingletonsC.overlayThird);
}
