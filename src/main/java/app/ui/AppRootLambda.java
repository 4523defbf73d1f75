/*
 * Composes the login screen inside a parent composition, passing it an auth client and two
 * callbacks kept across recompositions. The one-argument callback is a CameraViewFactory built
 * from the context, the coroutine scope and four MutableState holders; it is rebuilt only when the
 * context or scope instance changes. The no-argument callback is an ActionCallbacks over the
 * navigation and screen states, built once and then reused. Both are stored in the composer's
 * slots, so a recomposition reads them back instead of allocating new ones.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.functions.TwoArgFunction;

import com.bravato.app.data.remote.AuthApi;

import kotlinx.coroutines.CoroutineScope;

public final class AppRootLambda implements TwoArgFunction {
    public final AuthApi authApi;
    public final Context context;
    /**
     * The state holders are handed by reference to the callbacks built in invoke, so writes made
     * by those callbacks land in the same objects the caller passed in.
     */
    public final MutableState screenState;
    public final MutableState accountState;
    public final MutableState navState;
    public final CoroutineScope scope;
    public final MutableState cycleInfo;

    public AppRootLambda(AuthApi authApi, Context context, CoroutineScope scope, MutableState cycleInfo, MutableState accountState, MutableState navState, MutableState screenState) {
        this.authApi = authApi;
        this.context = context;
        this.scope = scope;
        this.cycleInfo = cycleInfo;
        this.accountState = accountState;
        this.navState = navState;
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2120459293, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:571)");
            }
            composer.startReplaceGroup(-1230178796);
            // The non-short-circuit | makes both changedInstance calls run, and each call records
            // its value in the composer for the next comparison.
            boolean changedInstance = composer.changedInstance(this.context) | composer.changedInstance(this.scope);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                // Only context and scope are compared. The stored factory therefore keeps the
                // state holders it was first built with for as long as those two instances stay
                // the same.
                rememberedValue = new CameraViewFactory(this.context, this.scope, this.cycleInfo, this.accountState, this.navState, this.screenState);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 oneArgFunction = (Function1) rememberedValue;
            // The value returned by ReplaceGroups.next for this key is tested against the empty
            // sentinel. Only then is a new ActionCallbacks stored, with no change check, so later
            // recompositions reuse the first one.
            Object rememberedValue2 = ReplaceGroups.next(composer, -1230159531);
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new ActionCallbacks(this.navState, this.screenState, 6);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 noArgFunction = (Function0) rememberedValue2;
            // The group is closed before the login screen runs, so the screen's own groups are not
            // nested inside this replace group.
            composer.endReplaceGroup();
            LoginScreenKt.LoginScreen(this.authApi, oneArgFunction, noArgFunction, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
