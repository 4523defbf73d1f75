/*
 * Creates eight shared ComposableLambda wrappers with fixed keys and tracking off when the class
 * loads. One wraps ProfileBackIconLambda.instance and the other seven wrap
 * AppRootLambdas.profileLambda1 through profileLambda7. Callers read these fields instead of
 * making a new lambda on each composition.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileScreenSingletons {
    /**
     * Its key equals the trace key used inside ProfileBackIconLambda.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-1107256396, false, ProfileBackIconLambda.instance);
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-814036172, false, AppRootLambdas.profileLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1556655339, false, AppRootLambdas.profileLambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-418767829, false, AppRootLambdas.profileLambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1483107362, false, AppRootLambdas.profileLambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1647009429, false, AppRootLambdas.profileLambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(945261945, false, AppRootLambdas.profileLambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1174669712, false, AppRootLambdas.profileLambda7);
}
