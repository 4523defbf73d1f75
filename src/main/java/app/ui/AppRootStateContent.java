package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.api.ApiDependency;
import kotlin.Unit;
import app.form.GlmClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import app.functions.TwoArgFunction;

/**
 * Camera screen content. It builds three remembered callbacks over the shared states and passes
 * them to CameraScreen.
 */
public final class AppRootStateContent implements TwoArgFunction {
    public final CoroutineScope $scope;
    public final GlmClient $store;
    public final ApiDependency $client;
    public final MutableState $showDangerDialog$delegate;
    public final MutableState $pendingConfirm$delegate;
    public final MutableState $messages$delegate;
    public final MutableState $filter$delegate;
    public final MutableState $quotaError$delegate;
    public final MutableState $currentPage$delegate;
    public final MutableState $botName$delegate;
    public final MutableState $isForwardMode$delegate;
    public final MutableState $isWaitingForReply$delegate;
    public final MutableIntState $perPage$delegate;
    public final MutableState $streamingContentText;

    public AppRootStateContent(CoroutineScope coroutineScope, GlmClient glmClient, ApiDependency apiDependency, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableIntState mutableIntState, MutableState mutableState10) {
        this.$scope = coroutineScope;
        this.$store = glmClient;
        this.$client = apiDependency;
        this.$showDangerDialog$delegate = mutableState;
        this.$pendingConfirm$delegate = mutableState2;
        this.$messages$delegate = mutableState3;
        this.$filter$delegate = mutableState4;
        this.$quotaError$delegate = mutableState5;
        this.$currentPage$delegate = mutableState6;
        this.$botName$delegate = mutableState7;
        this.$isForwardMode$delegate = mutableState8;
        this.$isWaitingForReply$delegate = mutableState9;
        this.$perPage$delegate = mutableIntState;
        this.$streamingContentText = mutableState10;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // When the low two bits equal 2 and the composer is skipping, nothing changed, so the
        // group is skipped.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1088855296, iIntValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:544)");
            }
            composer.startReplaceGroup(-1230217933);
            // Uses bitwise OR so all three changedInstance calls run on every pass. Each call also
            // stores its value, so none may be short-circuited.
            boolean zChangedInstance = composer.changedInstance(this.$scope) | composer.changedInstance(this.$store) | composer.changedInstance(this.$client);
            Object objRememberedValue = composer.rememberedValue();
            MutableState mutableState = this.$showDangerDialog$delegate;
            // The capture handler is rebuilt only when the scope, store or client instance
            // changes. The states it captures are not keys.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                PathSelectedHandler captureHandler = new PathSelectedHandler(mutableState, this.$pendingConfirm$delegate, this.$messages$delegate, this.$scope, this.$filter$delegate, this.$quotaError$delegate, this.$currentPage$delegate, this.$store, this.$client, this.$botName$delegate, this.$isForwardMode$delegate, this.$isWaitingForReply$delegate);
                composer.updateRememberedValue(captureHandler);
                objRememberedValue = captureHandler;
            }
            Function3 threeArgFunction = (Function3) objRememberedValue;
            Object objRememberedValue2 = ReplaceGroups.next(composer, -1230200555);
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue2 == companion.getEmpty()) {
                // Callback 4 pops the first item. It is created once and then kept.
                objRememberedValue2 = new ActionCallbacks(mutableState, this.$pendingConfirm$delegate, 4);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 noArgFunction = (Function0) objRememberedValue2;
            Object objRememberedValue3 = ReplaceGroups.next(composer, -1230210272);
            if (objRememberedValue3 == companion.getEmpty()) {
                // Created once. None of the states it captures act as keys, so it is never
                // rebuilt.
                ScreenActionHandler bVar = new ScreenActionHandler(mutableState, this.$pendingConfirm$delegate, this.$streamingContentText);
                composer.updateRememberedValue(bVar);
                objRememberedValue3 = bVar;
            }
            Function1 oneArgFunction = (Function1) objRememberedValue3;
            // Closes the group started before the first remembered read, after all three values
            // have been taken.
            composer.endReplaceGroup();
            CameraScreenKt2.CameraScreen(threeArgFunction, noArgFunction, oneArgFunction, composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
