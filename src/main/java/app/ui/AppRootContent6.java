/*
 * Composable content that shows the login screen. It keeps the auth API, a context, a coroutine
 * scope and three mutable states from its creator, and on each composition it builds or reuses two
 * callbacks before calling LoginScreen. The session callback is rebuilt only when the context or
 * scope instance changes. The error callback is created once and then kept in the slot table for
 * as long as its group lives. The loggedIn and loading states go only to the session callback, and
 * the error state goes only to the error callback.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.functions.TwoArgFunction;

import com.bravato.app.data.remote.AuthApi;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class AppRootContent6 implements TwoArgFunction {
    public final AuthApi $authApi;
    public final Context $context;
    public final MutableState $error$delegate;
    public final MutableState $loading$delegate;
    public final MutableState $loggedIn$delegate;
    public final CoroutineScope $scope;

    /**
     * The constructor's parameter order differs from the field declaration order: the three states
     * arrive as loggedIn, loading, error. Callers must pass them in that order.
     */
    public AppRootContent6(AuthApi authApi, Context context, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$authApi = authApi;
        this.$context = context;
        this.$scope = coroutineScope;
        this.$loggedIn$delegate = mutableState;
        this.$loading$delegate = mutableState2;
        this.$error$delegate = mutableState3;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object it, Object obj) {
        Composer composer = (Composer) it;
        int intValue = ((Number) obj).intValue();
        // When the low two bits of the changed flags equal 2 and the composer allows skipping, the
        // whole body is skipped and the output from the previous composition stays in place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a trace is running, so normal runs pay only for
            // this check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1464889734, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous> (AppRoot.kt:311)");
            }
            composer.startReplaceGroup(610063952);
            // Non-short-circuit `|` makes both changedInstance calls run. Each call compares and
            // records its argument in the slot table, so `||` would leave the scope unrecorded
            // whenever the context had changed.
            boolean changedInstance = composer.changedInstance(this.$context) | composer.changedInstance(this.$scope);
            Object value = composer.rememberedValue();
            // The remembered slot holds Empty on first composition. A new callback is then built,
            // and one is also built after either captured instance changes. Otherwise the stored
            // callback is reused.
            if (changedInstance || value == Composer.Companion.getEmpty()) {
                CoroutineScope coroutineScope = this.$scope;
                Context context = this.$context;
                MutableState mutableState = this.$loading$delegate;
                MutableState mutableState2 = this.$loggedIn$delegate;
                // SessionCallback takes loggedIn before loading, the reverse of the local variable
                // order above. Swapping them would hand the wrong state to each parameter.
                value = SessionCallbackKt.SessionCallback(context, coroutineScope, mutableState2, mutableState);
                composer.updateRememberedValue(value);
            }
            Function1 oneArgFunction = (Function1) value;
            composer.endReplaceGroup();
            composer.startReplaceGroup(610078783);
            Object value2 = composer.rememberedValue();
            // There is no key check here, so the toggle is built on first composition only and
            // reused after that, even if the error state object is replaced.
            if (value2 == Composer.Companion.getEmpty()) {
                // StateToggleLambda is given mode 1 and the error state. What that mode does is
                // defined in StateToggleLambda.
                value2 = new StateToggleLambda(this.$error$delegate, 1);
                composer.updateRememberedValue(value2);
            }
            Function0 noArgFunction = (Function0) value2;
            composer.endReplaceGroup();
            // The session callback goes in as the one-argument parameter and the error toggle as
            // the no-argument parameter. Both are the remembered instances, so LoginScreen sees
            // stable callbacks across recompositions.
            LoginScreenKt.LoginScreen(this.$authApi, oneArgFunction, noArgFunction, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
