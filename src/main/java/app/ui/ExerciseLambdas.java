/*
 * Holds four composable lambda singletons for exercise content. Each is built once, at class
 * initialization, from a ComposableSingletonsC block with a fixed key and tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExerciseLambdas {
    /**
     * The key identifies each lambda to the composer, so each key stays distinct and unchanged.
     */
    public static final ComposableLambda lambdaFirst = ComposableLambdaKt.composableLambdaInstance(-1381698476, false, ComposableSingletonsC.exerciseFirst);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(1172734462, false, ComposableSingletonsC.exerciseSecond);
    public static final ComposableLambda lambdaThird = ComposableLambdaKt.composableLambdaInstance(-373825867, false, ComposableSingletonsC.exerciseThird);
    public static final ComposableLambda lambdaFourth = ComposableLambdaKt.composableLambdaInstance(-1230422626, false, ComposableSingletonsC.exerciseFourth);
}
