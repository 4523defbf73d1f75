/*
 * Creates one untracked composable lambda once, at class load, around
 * ComposableSingletonsC.backIconLambda.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas2 {

    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-241000200, false, ComposableSingletonsC.backIconLambda);
}
