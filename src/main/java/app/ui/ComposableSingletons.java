/*
 * Creates six composable lambdas once, at class load. Each wraps a block that captures nothing, so
 * callers share one instance instead of building a lambda on every composition. Each is created
 * with tracking off, which is what the false argument means.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * The key here matches the key that BackIconContent traces with. signOutLambda and
     * SignOutDialogText share a key in the same way.
     */
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(768300427, false, BackIconContent.instance);

    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(530723510, false, SecondLambdaContent.instance);

    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(1912864696, false, ComposableSingletonsC.thirdLambda);

    public static final ComposableLambda signOutLambda = ComposableLambdaKt.composableLambdaInstance(2088840381, false, SignOutDialogText.instance);

    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(632427326, false, AppRootLambdas.accountDeletionWarning);

    public static final ComposableLambda fifthLambda = ComposableLambdaKt.composableLambdaInstance(-603046444, false, DeleteRequestNotice.INSTANCE);
}
