/*
 * Renders one page of a paged root screen: the page index picks a home, plan, exercise or account
 * screen, and each screen receives values read from shared MutableState holders plus callback
 * objects built over those same holders. The constructor only stores the launcher, context,
 * coroutine scope and states; Compose then calls invoke with the page index, a Composer and a
 * change mask. Callbacks are created on the first composition of their slot and reused afterwards
 * through rememberedValue and updateRememberedValue. The ones that capture the launcher, context
 * or scope on pages 0 and 3 are rebuilt when those instances change.
 */
package app.ui;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.functions.ThreeArgFunction;

import com.bravato.app.data.UserProfile;
import com.bravato.app.data.remote.Account;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public final class AppRootContent2 implements ThreeArgFunction {
    /**
     * Activity-result launcher captured by LaunchPickerAction on pages 0 and 1; page 0 rebuilds
     * its callback whenever this instance changes.
     */
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    public final CoroutineScope scope;
    /**
     * Holds the UserProfile that all four page branches read and pass to their screen; page 0 also
     * hands the holder itself to ScreenActionHandler.
     */
    public final MutableState profile;
    /**
     * navState and navKey are always passed together to ResetStateLambda, and the integer kind
     * passed with them is the only difference between the many callbacks built over this pair.
     */
    public final MutableState navState;
    public final MutableState navKey;
    /**
     * Shared by the two CounterAction callbacks on page 0, which differ only in their first
     * argument, 0 or 1.
     */
    public final MutableIntState tabIndex;
    public final MutableState selectedItems;
    public final MutableState availableItems;
    public final MutableState account;
    /**
     * Must hold a non-null Boolean, because page 1 unboxes it without a check; the image-pick and
     * query callbacks there also capture it.
     */
    public final MutableState loadingFlag;
    /**
     * Holds the List that page 1 maps through recordSheetItems for display and writes through
     * StateUpdateAction kind 2.
     */
    public final MutableState items;
    public final MutableState query;
    /**
     * May hold null; page 1 shows null as an empty string and writes this holder through
     * StateUpdateAction kind 3.
     */
    public final MutableState inputText;

    /**
     * After the context and scope, states arrive in the order profile, selected set, available
     * set, navigation state, navigation key, tab index, loading flag, input text, item list,
     * query, account, which differs from field order; swapping two arguments of the same type
     * would compile but wire the wrong holders.
     */
    public AppRootContent2(ManagedActivityResultLauncher managedActivityResultLauncher, Context context, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.launcher = managedActivityResultLauncher;
        this.context = context;
        this.scope = coroutineScope;
        this.profile = mutableState;
        this.selectedItems = mutableState2;
        this.availableItems = mutableState3;
        this.navState = mutableState4;
        this.navKey = mutableState5;
        this.tabIndex = mutableIntState;
        this.loadingFlag = mutableState6;
        this.inputText = mutableState7;
        this.items = mutableState8;
        this.query = mutableState9;
        this.account = mutableState10;
    }

    @Override
    public final Object invoke(Object page, Object composerArg, Object changedArg) {
        int pageIndex = ((Number) page).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Fills in the page-index bits only when the caller left bits 1 and 2 clear: a mask of 0
        // with the same index as last time becomes 2, and with a new index it becomes 4; a value
        // the caller already set is kept.
        if ((changed & 6) == 0) {
            changed |= composer.changed(pageIndex) ? 4 : 2;
        }
        // Skipping needs bits 0, 1 and 4 to read exactly 18, so the caller must have set bit 4 and
        // the index must be unchanged: 16 with the same index becomes 18 and may skip, while 0
        // becomes 2 or 4 and always runs the body.
        if ((changed & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1311790286, changed, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:382)");
            }
            // Fields used by more than one branch are copied here; each branch reads state values
            // itself, so only the page being shown reads its states.
            State profile = this.profile;
            MutableState navState = this.navState;
            CoroutineScope scope = this.scope;
            Context context = this.context;
            MutableState navKey = this.navKey;
            // Any page index other than 0, 1 and 2 shows the account page
            switch (pageIndex) {
                // Each branch runs in its own replace group with a distinct key, so when this slot
                // switches to another page the previous branch's remembered callbacks are
                // discarded rather than read by the new branch.
                case 0: {
                    composer.startReplaceGroup(509567591);
                    UserProfile userProfile = (UserProfile) profile.getValue();
                    MutableState selectedItems = this.selectedItems;
                    Set selected = (Set) selectedItems.getValue();
                    MutableState availableItems = this.availableItems;
                    Set available = (Set) availableItems.getValue();
                    // Remembered callbacks are read in a fixed sequence inside keyed groups; every
                    // composition must make the same reads and writes in the same order, or a read
                    // would get another callback's stored object. Empty means nothing is stored
                    // yet, as on this page's first composition.
                    composer.startReplaceGroup(-1230487388);
                    Object value4 = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (value4 == companion.getEmpty()) {
                        // The kind, here 16, is all that tells this callback apart from the other
                        // ResetStateLambda instances built over the same navigation pair.
                        value4 = new ResetStateLambda(navState, navKey, 16);
                        composer.updateRememberedValue(value4);
                    }
                    Function0 onFeishCard = (Function0) value4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1230485312);
                    ManagedActivityResultLauncher launcher = this.launcher;
                    // changedInstance compares the launcher with the one seen at the last
                    // composition, so a new launcher forces a fresh LaunchPickerAction instead of
                    // reusing one that holds the old launcher.
                    boolean launcherChanged = composer.changedInstance(launcher);
                    Object value5 = composer.rememberedValue();
                    if (launcherChanged || value5 == companion.getEmpty()) {
                        value5 = new LaunchPickerAction(launcher, 0);
                        composer.updateRememberedValue(value5);
                    }
                    Function0 onPickFood = (Function0) value5;
                    Object value6 = ReplaceGroups.next(composer, -1230477495);
                    if (value6 == companion.getEmpty()) {
                        value6 = new ResetStateLambda(navState, navKey, 22);
                        composer.updateRememberedValue(value6);
                    }
                    Function0 onFeishHome = (Function0) value6;
                    Object value7 = ReplaceGroups.next(composer, -1230475465);
                    Object empty = companion.getEmpty();
                    MutableIntState tabIndex = this.tabIndex;
                    if (value7 == empty) {
                        // Created once; it captures the tabIndex holder object, not the tab value
                        // current at creation.
                        value7 = new CounterAction(0, tabIndex);
                        composer.updateRememberedValue(value7);
                    }
                    Function0 onBackHome = (Function0) value7;
                    Object value8 = ReplaceGroups.next(composer, -1230473865);
                    if (value8 == companion.getEmpty()) {
                        value8 = new CounterAction(1, tabIndex);
                        composer.updateRememberedValue(value8);
                    }
                    Function0 onBackHomeToPlan = (Function0) value8;
                    Object value9 = ReplaceGroups.next(composer, -1230472310);
                    if (value9 == companion.getEmpty()) {
                        value9 = new ResetStateLambda(navState, navKey, 24);
                        composer.updateRememberedValue(value9);
                    }
                    Function0 onOpenAbout = (Function0) value9;
                    Object value10 = ReplaceGroups.next(composer, -1230470133);
                    if (value10 == companion.getEmpty()) {
                        value10 = new ResetStateLambda(navState, navKey, 25);
                        composer.updateRememberedValue(value10);
                    }
                    Function0 onOpenFaq = (Function0) value10;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1230457565);
                    // The non-short-circuit | makes both changedInstance calls run on every
                    // composition; each call compares against and stores its own slot, so with ||
                    // a changed context would skip the scope check and shift every slot read after
                    // it.
                    boolean contextOrScopeChanged = composer.changedInstance(context) | composer.changedInstance(scope);
                    Object value11 = composer.rememberedValue();
                    if (contextOrScopeChanged || value11 == companion.getEmpty()) {
                        // The handler captures the scope, the profile holder and the context, and
                        // is rebuilt when either instance changes.
                        value11 = new ScreenActionHandler(scope, profile, context, 0);
                        composer.updateRememberedValue(value11);
                    }
                    Function1 onAction = (Function1) value11;
                    Object value12 = ReplaceGroups.next(composer, -1230465638);
                    if (value12 == companion.getEmpty()) {
                        // StateUpdateAction takes the holder and a kind, 0 here for the selected
                        // set and 1 below for the available set; HomeScreen passes new values in
                        // through this Function1.
                        value12 = new StateUpdateAction(selectedItems, 0);
                        composer.updateRememberedValue(value12);
                    }
                    Function1 onSelectedChange = (Function1) value12;
                    Object value13 = ReplaceGroups.next(composer, -1230461070);
                    if (value13 == companion.getEmpty()) {
                        value13 = new StateUpdateAction(availableItems, 1);
                        composer.updateRememberedValue(value13);
                    }
                    Function1 onAvailableChange = (Function1) value13;
                    composer.endReplaceGroup();
                    // Because every callback is the remembered instance, HomeScreen receives the
                    // same callback objects across recompositions; the two trailing integers are
                    // its change and default masks.
                    HomeScreen.HomeScreen(userProfile, onFeishCard, onPickFood, onFeishHome, onBackHome, onBackHomeToPlan, onOpenAbout, onOpenFaq, onAction, selected, onSelectedChange, available, onAvailableChange, composer, 0xdb6c30 | UserProfile.$stable, 390);
                    composer.endReplaceGroup();
                    break;
                }
                case 1: {
                    composer.startReplaceGroup(-1230425170);
                    UserProfile userProfile2 = (UserProfile) profile.getValue();
                    composer.startReplaceGroup(-1230423479);
                    Object value15 = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (value15 == companion.getEmpty()) {
                        value15 = new ResetStateLambda(navState, navKey, 23);
                        composer.updateRememberedValue(value15);
                    }
                    Function0 onFeishPlan = (Function0) value15;
                    Object value16 = ReplaceGroups.next(composer, -1230421004);
                    Object empty = companion.getEmpty();
                    MutableState loadingFlag = this.loadingFlag;
                    MutableState inputText = this.inputText;
                    if (value16 == empty) {
                        // The same ResetStateLambda class, built here over the loading flag and
                        // input text instead of the navigation pair, with kind 26.
                        value16 = new ResetStateLambda(loadingFlag, inputText, 26);
                        composer.updateRememberedValue(value16);
                    }
                    Function0 onPickImage = (Function0) value16;
                    composer.endReplaceGroup();
                    boolean loading = ((Boolean) loadingFlag.getValue()).booleanValue();
                    MutableState items = this.items;
                    // recordSheetItems is applied on every composition of this page, not
                    // remembered, so the list given to planScreen is rebuilt from the current
                    // items value each time.
                    List itemList = RecordSheetItemsKt.recordSheetItems((List) items.getValue());
                    composer.startReplaceGroup(-1230405090);
                    Object value17 = composer.rememberedValue();
                    if (value17 == companion.getEmpty()) {
                        // Kind 2 ties this writer to the items holder; planScreen receives it as
                        // its add-selected callback.
                        value17 = new StateUpdateAction(items, 2);
                        composer.updateRememberedValue(value17);
                    }
                    Function1 onAddSelected = (Function1) value17;
                    Object value18 = ReplaceGroups.next(composer, -1230403196);
                    if (value18 == companion.getEmpty()) {
                        // The record sheet's 相册识别 opens the same gallery pick as Home's.
                        value18 = new LaunchPickerAction(this.launcher, 0);
                        composer.updateRememberedValue(value18);
                    }
                    Function0 onOpenQuery = (Function0) value18;
                    Object value19 = ReplaceGroups.next(composer, -1230401179);
                    if (value19 == companion.getEmpty()) {
                        // 拍照识别 opens the camera, as Home's does (kind 27 pushes the route of 16).
                        value19 = new ResetStateLambda(navState, navKey, 27);
                        composer.updateRememberedValue(value19);
                    }
                    Function0 onOpenCorrection = (Function0) value19;
                    composer.endReplaceGroup();
                    MutableState queryState = this.query;
                    // planScreen takes the status as a non-null String; no status is shown as "".
                    String queryText = queryState.getValue() == null ? "" : (String) queryState.getValue();
                    composer.startReplaceGroup(-1230397278);
                    Object value20 = composer.rememberedValue();
                    if (value20 == companion.getEmpty()) {
                        // Built once over the query holder with kind 4.
                        value20 = new StateToggleLambda(queryState, 4);
                        composer.updateRememberedValue(value20);
                    }
                    Function0 onToggleQueryMode = (Function0) value20;
                    Object value21 = ReplaceGroups.next(composer, -1230395091);
                    if (value21 == companion.getEmpty()) {
                        // Captures four holders, the loading flag, items, input text and query, so
                        // this one callback can reach every state the plan page reads.
                        value21 = new RedeemActionLambda(loadingFlag, items, inputText, queryState, 0);
                        composer.updateRememberedValue(value21);
                    }
                    Function0 onQuery = (Function0) value21;
                    composer.endReplaceGroup();
                    String input = (String) inputText.getValue();
                    // The input text follows the same null-to-empty rule as the status.
                    String inputOrEmpty = input == null ? "" : input;
                    composer.startReplaceGroup(-1230384862);
                    Object value22 = composer.rememberedValue();
                    if (value22 == companion.getEmpty()) {
                        value22 = new StateUpdateAction(inputText, 3);
                        composer.updateRememberedValue(value22);
                    }
                    Function1 onInputChange = (Function1) value22;
                    composer.endReplaceGroup();
                    // All callbacks on this page are remembered without keys, so each one is built
                    // only once per slot.
                    PlanScreen.planScreen(userProfile2, onFeishPlan, onPickImage, loading, itemList, onAddSelected, onOpenQuery, onOpenCorrection, queryText, onToggleQueryMode, onQuery, inputOrEmpty, onInputChange, composer, 0x30db01b0 | UserProfile.$stable, 390);
                    composer.endReplaceGroup();
                    break;
                }
                case 2: {
                    composer.startReplaceGroup(-1230382579);
                    // The exercise page takes only the profile, so it has no callbacks, no
                    // remembered slots and no inner groups.
                    ExerciseScreenKt.exerciseScreen((UserProfile) profile.getValue(), composer, UserProfile.$stable);
                    composer.endReplaceGroup();
                    break;
                }
                default: {
                    composer.startReplaceGroup(512932548);
                    MutableState accountState = this.account;
                    // The account is passed exactly as read; unlike the text values on page 1,
                    // null is not replaced.
                    Account account = (Account) accountState.getValue();
                    UserProfile userProfile3 = (UserProfile) profile.getValue();
                    composer.startReplaceGroup(-1230376445);
                    Object value23 = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (value23 == companion.getEmpty()) {
                        value23 = new ResetStateLambda(navState, navKey, 29);
                        composer.updateRememberedValue(value23);
                    }
                    Function0 onRegisterOrLogin = (Function0) value23;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1230374348);
                    // The same non-short-circuit check as on page 0, here in scope-then-context
                    // order; both calls must run on every composition.
                    boolean scopeOrContextChanged = composer.changedInstance(scope) | composer.changedInstance(context);
                    Object value24 = composer.rememberedValue();
                    if (scopeOrContextChanged || value24 == companion.getEmpty()) {
                        // ClickAction captures the account holder together with the scope and
                        // context, and is rebuilt when either instance changes.
                        value24 = new ClickAction(scope, context, accountState, 0);
                        composer.updateRememberedValue(value24);
                    }
                    Function0 onSyncProfile = (Function0) value24;
                    Object value25 = ReplaceGroups.next(composer, -1230366999);
                    if (value25 == companion.getEmpty()) {
                        // Kinds 29 and 17 to 21 are the six ResetStateLambda callbacks on this
                        // page, all over the same navigation pair.
                        value25 = new ResetStateLambda(navState, navKey, 17);
                        composer.updateRememberedValue(value25);
                    }
                    Function0 onOpenSettings = (Function0) value25;
                    Object value26 = ReplaceGroups.next(composer, -1230364859);
                    if (value26 == companion.getEmpty()) {
                        value26 = new ResetStateLambda(navState, navKey, 18);
                        composer.updateRememberedValue(value26);
                    }
                    Function0 onOpenFeedback = (Function0) value26;
                    Object value27 = ReplaceGroups.next(composer, -1230362682);
                    if (value27 == companion.getEmpty()) {
                        value27 = new ResetStateLambda(navState, navKey, 19);
                        composer.updateRememberedValue(value27);
                    }
                    Function0 onOpenNoticeHistory = (Function0) value27;
                    Object value28 = ReplaceGroups.next(composer, -1230360598);
                    if (value28 == companion.getEmpty()) {
                        value28 = new ResetStateLambda(navState, navKey, 20);
                        composer.updateRememberedValue(value28);
                    }
                    Function0 onOpenPrivacy = (Function0) value28;
                    Object value29 = ReplaceGroups.next(composer, -1230358259);
                    if (value29 == companion.getEmpty()) {
                        value29 = new ResetStateLambda(navState, navKey, 21);
                        composer.updateRememberedValue(value29);
                    }
                    Function0 onOpenHelp = (Function0) value29;
                    composer.endReplaceGroup();
                    MeScreenKt.MeScreen(account, userProfile3, onRegisterOrLogin, onSyncProfile, onOpenSettings, onOpenFeedback, onOpenNoticeHistory, onOpenPrivacy, onOpenHelp, composer, UserProfile.$stable << 3 | 0x36db6180);
                    composer.endReplaceGroup();
                    break;
                }
            }
            // Closes the trace section under the same condition that opened it.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
