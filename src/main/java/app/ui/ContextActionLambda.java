/*
 * A no-argument action that opens the APK download for the captured context.
 */
package app.ui;

import android.content.Context;

import app.functions.NoArgFunction;

import kotlin.Unit;

public final class ContextActionLambda implements NoArgFunction {
    public final int variant;
    public final Context context;

    public ContextActionLambda(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override // app.functions.NoArgFunction
    public final Object invoke() {
        Context ctx = this.context;
        // Every variant, unknown values included, takes the same path, so the value passed for
        // variant never changes what happens.
        switch (this.variant) {
            case 0:
                AppRootKt.openApkDownload(ctx);
                return Unit.INSTANCE;
            case 1:
                AppRootKt.openApkDownload(ctx);
                return Unit.INSTANCE;
            default:
                AppRootKt.openApkDownload(ctx);
                return Unit.INSTANCE;
        }
    }
}
