/*
 * Composes the camera screen content and hands it three remembered callbacks built from shared app
 * state. A PathSelectedHandler gets the scope, GlmClient, ApiDependency and nine MutableStates. An
 * ActionCallbacks of kind 4 pops through FormActions.popScreen. A ScreenActionHandler gets the nav
 * stack, current screen and scanned-code states. All three are created once and then reused,
 * except that the PathSelectedHandler is rebuilt when the scope, client or API dependency instance
 * changes.
 */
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

public final class AppRootStateContent implements TwoArgFunction {
    public final CoroutineScope $scope;
    public final GlmClient $glmClient;
    public final ApiDependency $apiDependency;
    public final MutableState $navStack;
    public final MutableState $currentScreen;
    public final MutableState $recordSheetOpen;
    public final MutableState $showProgress;
    public final MutableState $progressStartedAt;
    public final MutableState $alertMessage;
    public final MutableState $lastResult;
    public final MutableState $pendingItems;
    public final MutableState $requestJob;
    public final MutableIntState $tabIndex;
    public final MutableState $scannedCode;

    /**
     * The constructor only stores references; nothing is read until invoke runs inside a
     * composition.
     */
    public AppRootStateContent(CoroutineScope coroutineScope, GlmClient glmClient, ApiDependency apiDependency, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableIntState mutableIntState, MutableState mutableState10) {
        this.$scope = coroutineScope;
        this.$glmClient = glmClient;
        this.$apiDependency = apiDependency;
        this.$navStack = mutableState;
        this.$currentScreen = mutableState2;
        this.$recordSheetOpen = mutableState3;
        this.$showProgress = mutableState4;
        this.$progressStartedAt = mutableState5;
        this.$alertMessage = mutableState6;
        this.$lastResult = mutableState7;
        this.$pendingItems = mutableState8;
        this.$requestJob = mutableState9;
        this.$tabIndex = mutableIntState;
        this.$scannedCode = mutableState10;
    }

    @Override // app.functions.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // This is the same skip check the other content lambdas use: when the low two bits equal 2
        // and the composer may skip, nothing is emitted.
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1088855296, iIntValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:544)");
            }
            composer.startReplaceGroup(-1230217933);
            // The three changedInstance results are joined with | rather than ||, so all three
            // comparisons run on every pass instead of stopping at the first change.
            boolean zChangedInstance = composer.changedInstance(this.$scope) | composer.changedInstance(this.$glmClient) | composer.changedInstance(this.$apiDependency);
            Object objRememberedValue = composer.rememberedValue();
            MutableState mutableState = this.$navStack;
            // The handler is rebuilt when any of the three instances differs from the last
            // composition, or when nothing is stored yet. The MutableState arguments are not
            // compared, so replacing only one of them keeps the old handler.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                PathSelectedHandler captureHandler = new PathSelectedHandler(mutableState, this.$currentScreen, this.$recordSheetOpen, this.$scope, this.$showProgress, this.$progressStartedAt, this.$alertMessage, this.$glmClient, this.$apiDependency, this.$lastResult, this.$pendingItems, this.$requestJob);
                composer.updateRememberedValue(captureHandler);
                objRememberedValue = captureHandler;
            }
            Function3 threeArgFunction = (Function3) objRememberedValue;
            // Each further remembered value is fetched under its own key through
            // ReplaceGroups.next and is created only while the slot still holds Empty.
            Object objRememberedValue2 = ReplaceGroups.next(composer, -1230200555);
            Composer.Companion companion = Composer.Companion;
            if (objRememberedValue2 == companion.getEmpty()) {
                // This gives CameraScreen a no-argument callback that pops through
                // FormActions.popScreen.
                objRememberedValue2 = new ActionCallbacks(mutableState, this.$currentScreen, 4);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 noArgFunction = (Function0) objRememberedValue2;
            Object objRememberedValue3 = ReplaceGroups.next(composer, -1230210272);
            if (objRememberedValue3 == companion.getEmpty()) {
                ScreenActionHandler scanHandler = new ScreenActionHandler(mutableState, this.$currentScreen, this.$scannedCode);
                composer.updateRememberedValue(scanHandler);
                objRememberedValue3 = scanHandler;
            }
            Function1 oneArgFunction = (Function1) objRememberedValue3;
            // The group is closed before CameraScreen runs, so the screen's own slots fall outside
            // it.
            composer.endReplaceGroup();
            // CameraScreen receives the handlers in the order three-argument, no-argument,
            // one-argument.
            CameraScreenKt.CameraScreen(threeArgFunction, noArgFunction, oneArgFunction, composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
