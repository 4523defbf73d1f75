package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Application-wide holders for stateless composable lambdas. Each is built once when the class
 * initializes, so every composition reuses the same instance.
 */
public abstract class ComposeLambdaCache {
    /**
     * The integer is the lambda's group key, and all keys here are distinct. Keep new keys
     * distinct too. false marks the lambda as not tracked, which fits blocks that capture nothing.
     */
    // Fields 11, 13, 14 and 16 hold ComposableSingletonsC's button labels as they are: those are
    // composable lambdas already, and a second wrapper would call one as a plain Function3.
    public static final ComposableLambda cachedLambda1 = ComposableLambdaKt.composableLambdaInstance(-641445762, false, ComposableSingletonsC.syncingScreen);
    public static final ComposableLambda cachedLambda10 = ComposableLambdaKt.composableLambdaInstance(-2142870881, false, ComposeLambdaDispatcher.appRootContent);
    public static final ComposableLambda cachedLambda11 = (ComposableLambda) (Object) ComposableSingletonsC.lambda2;
    public static final ComposableLambda cachedLambda12 = ComposableLambdaKt.composableLambdaInstance(-1982589721, false, ComposeLambdaDispatcher.recognitionFailedLabel);
    public static final ComposableLambda cachedLambda13 = (ComposableLambda) (Object) ComposableSingletonsC.lambda3;
    public static final ComposableLambda cachedLambda14 = (ComposableLambda) (Object) ComposableSingletonsC.lambda4;
    public static final ComposableLambda cachedLambda15 = ComposableLambdaKt.composableLambdaInstance(1148377926, false, ComposeLambdaDispatcher.newVersionLabel);
    public static final ComposableLambda cachedLambda16 = (ComposableLambda) (Object) ComposableSingletonsC.lambda5;
    public static final ComposableLambda cachedLambda17 = ComposableLambdaKt.composableLambdaInstance(-545928975, false, ComposeLambdaDispatcher.packagedProductLabel);
    // cachedLambda18 (-84612635) and cachedLambda19 (2043831839) held two more blocks of the
    // packaged-food dialog whose content did not survive; nothing reads them.
    /** The dialog button labels under the names the content lambdas read them by. */
    public static final ComposableLambda dialogButtonLabel = cachedLambda11;
    public static final ComposableLambda confirmButtonLabel = cachedLambda13;
    public static final ComposableLambda dismissButtonLabel = cachedLambda14;
    /**
     * Fields 2, 4, 6 and 8 hold icon lambdas and fields 3, 5, 7 and 9 hold label lambdas.
     * Numbering follows field names, not key order.
     */
    public static final ComposableLambda cachedLambda2 = ComposableLambdaKt.composableLambdaInstance(1710870895, false, FireIconLambda.INSTANCE);
    public static final ComposableLambda cachedLambda3 = ComposableLambdaKt.composableLambdaInstance(10134796, false, ComposeLambdaDispatcher.calorieLabel);
    public static final ComposableLambda cachedLambda4 = ComposableLambdaKt.composableLambdaInstance(-1321594714, false, RestaurantIconLambda.INSTANCE);
    public static final ComposableLambda cachedLambda5 = ComposableLambdaKt.composableLambdaInstance(653553923, false, ComposeLambdaDispatcher.planLabel);
    public static final ComposableLambda cachedLambda6 = ComposableLambdaKt.composableLambdaInstance(-1152343129, false, RunIconLambda.INSTANCE);
    public static final ComposableLambda cachedLambda7 = ComposableLambdaKt.composableLambdaInstance(822805508, false, ComposeLambdaDispatcher.exerciseLabel);
    public static final ComposableLambda cachedLambda8 = ComposableLambdaKt.composableLambdaInstance(-983091544, false, PersonIconLambda.INSTANCE);
    public static final ComposableLambda cachedLambda9 = ComposableLambdaKt.composableLambdaInstance(992057093, false, ComposeLambdaDispatcher.myTabLabel);
}
