/*
 * Holds two composable lambda singletons for the plan screen, the camera icon and the refresh
 * button content, plus a getter for the icon.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlanLambdas {
    /**
     * This key matches the trace key inside CameraIconComposable.
     */
    public static final ComposableLambda cameraIconLambda = ComposableLambdaKt.composableLambdaInstance(967777654, false, CameraIconComposable.instance);
    public static final ComposableLambda lambdaSecond = ComposableLambdaKt.composableLambdaInstance(-1047601508, false, RefreshButtonContent.INSTANCE);

    public static ComposableLambda getCameraIcon() {
        return cameraIconLambda;
    }
}
