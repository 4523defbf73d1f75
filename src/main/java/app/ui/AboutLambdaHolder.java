/*
 * Holds one shared, untracked composable lambda built once from BackIconLambda.INSTANCE under a
 * fixed key.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AboutLambdaHolder {
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1179190395, false, BackIconLambda.INSTANCE);
}
