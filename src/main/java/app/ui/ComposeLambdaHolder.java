/*
 * Holds one untracked composable lambda, built once at class initialization with group key
 * -1242146304 around ExerciseHeaderItem.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaHolder {
    public static final ComposableLambda cachedLambda = ComposableLambdaKt.composableLambdaInstance(-1242146304, false, ExerciseHeaderItem2Kt.ExerciseHeaderItem);
}
