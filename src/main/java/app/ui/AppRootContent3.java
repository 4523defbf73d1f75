/*
 * Renders the settings screen from the current account and user profile, which it reads from their
 * states, plus eight zero-argument callbacks. Each callback is stored in the composer's slot table
 * so that recompositions reuse the same instance. The callbacks are handed to settingsScreen in a
 * fixed order. The six ActionCallbacks share navState and screenState and are built only on first
 * composition. ClickAction and LogoutAction are rebuilt when a captured scope, context or API
 * object changes. Every field is set once by the constructor and read only inside invoke.
 */
package app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.bravato.app.data.UserProfile;
import com.bravato.app.data.remote.Account;
import com.bravato.app.data.remote.AuthApi;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.functions.TwoArgFunction;

public final class AppRootContent3 implements TwoArgFunction {
    public final Context context;
    public final AuthApi authApi;
    /**
     * Read on each invoke for the Account passed to settingsScreen, and also captured by both
     * ClickAction and LogoutAction.
     */
    public final MutableState accountState;
    /**
     * Read for the UserProfile argument of settingsScreen and also passed to LogoutAction.
     */
    public final MutableState profileState;
    /**
     * Shared, together with screenState, by the six ActionCallbacks (kinds 11 to 16) and by
     * LogoutAction.
     */
    public final MutableState navState;
    public final MutableState screenState;
    /**
     * This field and every state field below it, tabIndex included, are only handed on to
     * LogoutAction; invoke never reads their values.
     */
    public final MutableState showProgress;
    public final MutableState guestMode;
    public final MutableState favoriteFoods;
    public final MutableState favoriteExercises;
    public final MutableState pendingItems;
    public final MutableState recordSheetOpen;
    public final MutableState lastResult;
    public final MutableState alertMessage;
    public final MutableIntState tabIndex;
    public final MutableState upgradeDismissed;
    public final MutableState mealType;
    public final MutableState requestJob;
    public final MutableState recognizeStatus;
    /**
     * Captured by ClickAction and LogoutAction; a different instance here on a later composition
     * makes both of them be rebuilt.
     */
    public final CoroutineScope scope;

    /**
     * Stores the arguments as given. The parameter order differs from the field order, so callers
     * must follow this signature rather than the field list.
     */
    public AppRootContent3(Context context, MutableIntState tabIndex, MutableState accountState, MutableState profileState, MutableState navState, MutableState screenState, MutableState showProgress, MutableState guestMode, MutableState favoriteFoods, MutableState favoriteExercises, MutableState pendingItems, MutableState recordSheetOpen, MutableState lastResult, MutableState alertMessage, MutableState upgradeDismissed, MutableState mealType, MutableState requestJob, MutableState recognizeStatus, AuthApi authApi, CoroutineScope scope) {
        this.scope = scope;
        this.context = context;
        this.authApi = authApi;
        this.accountState = accountState;
        this.profileState = profileState;
        this.navState = navState;
        this.screenState = screenState;
        this.showProgress = showProgress;
        this.guestMode = guestMode;
        this.favoriteFoods = favoriteFoods;
        this.favoriteExercises = favoriteExercises;
        this.pendingItems = pendingItems;
        this.recordSheetOpen = recordSheetOpen;
        this.lastResult = lastResult;
        this.alertMessage = alertMessage;
        this.tabIndex = tabIndex;
        this.upgradeDismissed = upgradeDismissed;
        this.mealType = mealType;
        this.requestJob = requestJob;
        this.recognizeStatus = recognizeStatus;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 while the composer is skipping means no input changed, so the
        // whole group is skipped and the remembered callbacks stay as they are.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd are paired; each is guarded by the same
            // in-progress check so the trace stays balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1183766662, changed, -1, "com.bravato.app.ui.AppRoot.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppRoot.kt:493)");
            }
            MutableState accountState = this.accountState;
            // Both values are read with getValue inside composition, so a change to the account or
            // profile state schedules this lambda to recompose.
            Account account = (Account) accountState.getValue();
            MutableState profileState = this.profileState;
            UserProfile userProfile = (UserProfile) profileState.getValue();
            // Each remember block compares its slot with Composer.Companion.getEmpty to tell a
            // first composition from a later one. The group start and end calls must stay in this
            // order because the composer matches slots by position.
            composer.startReplaceGroup(-1230287947);
            Object remembered = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                MutableState navState = this.navState;
                MutableState screenState = this.screenState;
                // Kinds 11 and 12 become the third and fourth settingsScreen arguments. No key is
                // checked, so the first instances are kept for the life of this group even if
                // navState or screenState were replaced.
                remembered = new ActionCallbacks(navState, screenState, 11);
                composer.updateRememberedValue(remembered);
            }
            Function0 noArgFunction = (Function0) remembered;
            Object remembered2 = ReplaceGroups.next(composer, -1230286493);
            if (remembered2 == companion.getEmpty()) {
                MutableState navState = this.navState;
                MutableState screenState = this.screenState;
                remembered2 = new ActionCallbacks(navState, screenState, 12);
                composer.updateRememberedValue(remembered2);
            }
            Function0 noArgFunction2 = (Function0) remembered2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1230284396);
            CoroutineScope coroutineScope = this.scope;
            // The non-short-circuit | makes changedInstance run for both objects. Each call
            // consumes and updates a slot, so skipping one would misalign the checks that follow.
            boolean scopeChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(this.context);
            Object remembered3 = composer.rememberedValue();
            if (scopeChanged || remembered3 == companion.getEmpty()) {
                CoroutineScope scope = this.scope;
                Context context = this.context;
                // Built with kind 1 from the scope, context and account state. It is rebuilt
                // whenever scope or context is a different instance from the last composition.
                remembered3 = new ClickAction(scope, context, accountState, 1);
                composer.updateRememberedValue(remembered3);
            }
            Function0 noArgFunction3 = (Function0) remembered3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1230276868);
            CoroutineScope coroutineScope2 = this.scope;
            boolean scopeOrContextChanged = composer.changedInstance(coroutineScope2) | composer.changedInstance(this.context);
            AuthApi authApi = this.authApi;
            // Same pattern as above, extended with authApi: a new instance of scope, context or
            // authApi rebuilds LogoutAction.
            boolean inputsChanged = scopeOrContextChanged | composer.changedInstance(authApi);
            Object remembered4 = composer.rememberedValue();
            if (inputsChanged || remembered4 == companion.getEmpty()) {
                CoroutineScope scope = this.scope;
                Context context = this.context;
                AuthApi api = this.authApi;
                MutableState showProgress = this.showProgress;
                MutableState guestMode = this.guestMode;
                MutableState favoriteFoods = this.favoriteFoods;
                MutableState favoriteExercises = this.favoriteExercises;
                MutableState pendingItems = this.pendingItems;
                MutableState recordSheetOpen = this.recordSheetOpen;
                MutableState lastResult = this.lastResult;
                MutableState alertMessage = this.alertMessage;
                MutableIntState tabIndex = this.tabIndex;
                MutableState requestJob = this.requestJob;
                MutableState recognizeStatus = this.recognizeStatus;
                // LogoutAction receives every field of this object, in its own parameter order,
                // which must match its constructor.
                remembered4 = new LogoutAction(context, tabIndex, accountState, profileState, showProgress, guestMode, favoriteFoods, favoriteExercises, pendingItems, recordSheetOpen, lastResult, alertMessage, this.navState, this.screenState, this.upgradeDismissed, this.mealType, requestJob, recognizeStatus, api, scope);
                composer.updateRememberedValue(remembered4);
            }
            Function0 noArgFunction4 = (Function0) remembered4;
            Object remembered5 = ReplaceGroups.next(composer, -1230274999);
            if (remembered5 == companion.getEmpty()) {
                MutableState navState = this.navState;
                MutableState screenState = this.screenState;
                // Kinds 13 to 16 fill the last four callback parameters of settingsScreen, in that
                // order.
                remembered5 = new ActionCallbacks(navState, screenState, 13);
                composer.updateRememberedValue(remembered5);
            }
            Function0 noArgFunction5 = (Function0) remembered5;
            Object remembered6 = ReplaceGroups.next(composer, -1230272826);
            if (remembered6 == companion.getEmpty()) {
                MutableState navState = this.navState;
                MutableState screenState = this.screenState;
                remembered6 = new ActionCallbacks(navState, screenState, 14);
                composer.updateRememberedValue(remembered6);
            }
            Function0 noArgFunction6 = (Function0) remembered6;
            Object remembered7 = ReplaceGroups.next(composer, -1230270812);
            if (remembered7 == companion.getEmpty()) {
                MutableState navState = this.navState;
                MutableState screenState = this.screenState;
                remembered7 = new ActionCallbacks(navState, screenState, 15);
                composer.updateRememberedValue(remembered7);
            }
            Function0 noArgFunction7 = (Function0) remembered7;
            Object remembered8 = ReplaceGroups.next(composer, -1230268893);
            if (remembered8 == companion.getEmpty()) {
                MutableState navState = this.navState;
                MutableState screenState = this.screenState;
                remembered8 = new ActionCallbacks(navState, screenState, 16);
                composer.updateRememberedValue(remembered8);
            }
            composer.endReplaceGroup();
            // The final flag word combines UserProfile.$stable shifted left by 3 with a fixed
            // mask. It has to be kept in step with settingsScreen's parameter list.
            SettingsScreenKt.settingsScreen(account, userProfile, noArgFunction, noArgFunction2, noArgFunction3, noArgFunction4, noArgFunction5, noArgFunction6, noArgFunction7, (Function0) remembered8, composer, UserProfile.$stable << 3 | 0x36036d80);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
