/*
 * Supplies three composable bodies for one root screen, chosen by the kind each constructor fixes:
 * a bottom navigation bar shown while no pending dialog is set, the scanner screen, and the about
 * screen. All three share the pendingDialog and navVisible states, plus a third value in $context
 * whose type depends on kind. The scanner and about branches build their callbacks once and cache
 * them in the composer's remembered-value slots, so recomposition hands the same callback
 * instances to the child screens. Each branch wraps its work in optional trace events and skips
 * itself when the composer reports that nothing needs redrawing.
 */
package app.ui;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: AppRoot.kt */
public final class AppRootLambda2 implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        // obj is the Composer and obj2 is the boxed changed-flags int. Any kind other than 0 or 1
        // falls into the about branch.
        switch (this.kind) {
            case 0:
                final int iIntValue = ((Number) obj2).intValue();
                Composer composer = (Composer) obj;
                // When the low two bits of the flags equal 2 and the composer allows skipping, the
                // whole group is skipped, so the bar keeps its previous rendering.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1160720120, iIntValue, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous> (AppRoot.kt:351)");
                    }
                    // Reading pendingDialog inside composition subscribes this body to it. Setting
                    // it to a ScreenState removes the bar on the next recomposition, and setting
                    // it back to null restores it.
                    ScreenState screenState = (ScreenState) this.pendingDialog.getValue();
                    if (screenState == null) {
                        final MutableState mutableState = this.navVisible;
                        final MutableIntState mutableIntState = (MutableIntState) this.$context;
                        final MutableState mutableState2 = this.pendingDialog;
                        // The row content wraps a NavBarContent built from the tab int state,
                        // pendingDialog and navVisible, in that order. rememberComposableLambda
                        // stores it under its fixed key, so recomposition reuses the slot.
                        MaterialJoins.NavigationBar_HsRjFd4(null, 0L, 0L, 0.0f, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1810371638, true, rowContent(new NavBarContent(mutableIntState, mutableState2, mutableState)), composer, 54), composer, 196608, 31);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                // Uses the same skip rule as the navigation branch, inverted: the screen is drawn
                // unless the low two bits equal 2 and the composer allows skipping.
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1042809791, iIntValue2, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:535)");
                    }
                    composer2.startReplaceGroup(-1230228864);
                    // While the slot holds the empty sentinel, a ScreenActionHandler over
                    // pendingDialog, navVisible and the MutableState in $context is created and
                    // stored. Later passes reuse it without looking at those inputs again.
                    Object objRememberedValue = composer2.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (objRememberedValue == companion.getEmpty()) {
                        objRememberedValue = new ScreenActionHandler(this.pendingDialog, this.navVisible, (MutableState) this.$context);
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    final kotlin.jvm.functions.Function1 oneArgFunction = (kotlin.jvm.functions.Function1) objRememberedValue;
                    MutableState mutableState3 = this.pendingDialog;
                    // The value returned by ReplaceGroups.next for a new key is checked against
                    // the same empty sentinel. This way the no-argument ActionCallbacks taking 3
                    // is also built once and kept.
                    Object objRememberedValueAt = ReplaceGroups.next(composer2, -1230224139);
                    if (objRememberedValueAt == companion.getEmpty()) {
                        objRememberedValueAt = new ActionCallbacks(mutableState3, this.navVisible, 3);
                        composer2.updateRememberedValue(objRememberedValueAt);
                    }
                    final kotlin.jvm.functions.Function0 noArgFunction = (kotlin.jvm.functions.Function0) objRememberedValueAt;
                    composer2.endReplaceGroup();
                    // ScannerScreen takes the no-argument callback first and the one-argument
                    // handler second, the reverse of the order in which they were built.
                    ScannerScreenKt.ScannerScreen(noArgFunction, oneArgFunction, composer2, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                final int iIntValue3 = ((Number) obj2).intValue();
                Composer composer3 = (Composer) obj;
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(979535547, iIntValue3, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:513)");
                    }
                    // Four ActionCallbacks over pendingDialog and navVisible, which differ only in
                    // their integer argument from 17 to 20, are each cached with the sentinel
                    // check. The group is then closed before the context-dependent callback.
                    composer3.startReplaceGroup(-1230260715);
                    Object objRememberedValue2 = composer3.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    if (objRememberedValue2 == companion2.getEmpty()) {
                        objRememberedValue2 = new ActionCallbacks(this.pendingDialog, this.navVisible, 17);
                        composer3.updateRememberedValue(objRememberedValue2);
                    }
                    final kotlin.jvm.functions.Function0 noArgFunction2 = (kotlin.jvm.functions.Function0) objRememberedValue2;
                    MutableState mutableState4 = this.pendingDialog;
                    Object objRememberedValueAt2 = ReplaceGroups.next(composer3, -1230259195);
                    if (objRememberedValueAt2 == companion2.getEmpty()) {
                        objRememberedValueAt2 = new ActionCallbacks(mutableState4, this.navVisible, 18);
                        composer3.updateRememberedValue(objRememberedValueAt2);
                    }
                    final kotlin.jvm.functions.Function0 noArgFunction3 = (kotlin.jvm.functions.Function0) objRememberedValueAt2;
                    MutableState mutableState5 = this.pendingDialog;
                    Object objRememberedValueAt3 = ReplaceGroups.next(composer3, -1230257146);
                    if (objRememberedValueAt3 == companion2.getEmpty()) {
                        objRememberedValueAt3 = new ActionCallbacks(mutableState5, this.navVisible, 19);
                        composer3.updateRememberedValue(objRememberedValueAt3);
                    }
                    final kotlin.jvm.functions.Function0 noArgFunction4 = (kotlin.jvm.functions.Function0) objRememberedValueAt3;
                    MutableState mutableState6 = this.pendingDialog;
                    Object objRememberedValueAt4 = ReplaceGroups.next(composer3, -1230254934);
                    if (objRememberedValueAt4 == companion2.getEmpty()) {
                        objRememberedValueAt4 = new ActionCallbacks(mutableState6, this.navVisible, 20);
                        composer3.updateRememberedValue(objRememberedValueAt4);
                    }
                    final kotlin.jvm.functions.Function0 noArgFunction5 = (kotlin.jvm.functions.Function0) objRememberedValueAt4;
                    composer3.endReplaceGroup();
                    final Context context = (Context) this.$context;
                    composer3.startReplaceGroup(-1230252603);
                    // Unlike the other callbacks, this one is keyed on the Context instance. When
                    // changedInstance reports a different object, the remembered
                    // ContextActionLambda is replaced, so it does not outlive a replaced Context.
                    boolean zChangedInstance = composer3.changedInstance(context);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (zChangedInstance || objRememberedValue3 == companion2.getEmpty()) {
                        objRememberedValue3 = new ContextActionLambda(context, 1);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    final kotlin.jvm.functions.Function0 noArgFunction6 = (kotlin.jvm.functions.Function0) objRememberedValue3;
                    composer3.endReplaceGroup();
                    // AboutScreenContent receives the four ActionCallbacks in the order 17, 18,
                    // 19, 20, followed by the Context callback.
                    AboutScreen.AboutScreenContent(noArgFunction2, noArgFunction3, noArgFunction4, noArgFunction5, noArgFunction6, composer3, 28086);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /** The NavigationBar's RowScope content slot: NavBarContent's composable invoke. */
    private static kotlin.jvm.functions.Function3<RowScope, Composer, Integer, Unit> rowContent(NavBarContent items) {
        // Forwards the scope, composer and flags unchanged, and supplies the Unit return that
        // Function3 requires.
        return (scope, composer, changed) -> {
            items.invoke(scope, composer, changed);
            return Unit.INSTANCE;
        };
    }

    // Lambda-holder: 根据 kind 持有不同参数组合。
    // kind=0: MutableIntState + pendingDialog + navVisible（底栏渲染）
    // kind=1: pendingDialog + navVisible + MutableState
    // kind=2: Context + pendingDialog + navVisible

    public final int kind;

    /**
     * Declared as Object because its runtime class depends on kind. Each branch casts it to the
     * type its constructor stored, so constructors and branches must stay paired or invoke throws
     * ClassCastException.
     */
    public final Object $context;

    public final MutableState pendingDialog;

    public final MutableState navVisible;

    /**
     * For kind 0, the second argument becomes pendingDialog, the first goes to $context and the
     * third to navVisible, so the parameter names do not match the fields.
     */
    public AppRootLambda2(MutableIntState currentTab, MutableState currentScreen, MutableState screenStack) {
        this.kind = 0;
        this.pendingDialog = currentScreen;
        this.$context = currentTab;
        this.navVisible = screenStack;
    }

    /**
     * For kind 1, the arguments map in order to pendingDialog, navVisible and $context.
     */
    public AppRootLambda2(MutableState screenStack, MutableState currentScreen, MutableState scannedCode) {
        this.kind = 1;
        this.pendingDialog = screenStack;
        this.navVisible = currentScreen;
        this.$context = scannedCode;
    }

    /**
     * For kind 2, the Context goes to $context and the two states go to pendingDialog, then
     * navVisible.
     */
    public AppRootLambda2(Context context, MutableState screenStack, MutableState currentScreen) {
        this.kind = 2;
        this.$context = context;
        this.pendingDialog = screenStack;
        this.navVisible = currentScreen;
    }
}
