/*
 * Holds one shared ComposableLambda that wraps PreviewContentLambda.instance. It is created with
 * tracking off when the class is first loaded.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewSingletons {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-2063573439, false, PreviewContentLambda.instance);
}
