/*
 * Holds two composable lambda singletons for settings content. Each is built once from a
 * ComposableSingletonsC block with a fixed key and tracking off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsLambdas {
    public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(-1274262044, false, ComposableSingletonsC.settingsFirst);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(-1684478638, false, ComposableSingletonsC.settingsSecond);
}
