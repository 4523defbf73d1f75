package app.ui;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.jvm.functions.Function3;

import app.api.ApiDependency;
import app.form.GlmClient;
import app.functions.TwoArgFunction;
import kotlin.Unit;

import com.bravato.app.data.remote.AppRemoteConfig;
import com.bravato.app.data.remote.AuthApi;

import kotlinx.coroutines.CoroutineScope;

/**
 * Root screen body. It lays out the Scaffold and hands every piece of app state down to the bottom
 * bar and to the page content. It only holds references: each MutableState belongs to the caller
 * and is shared with the children.
 */
public final class AppRootContent5 implements TwoArgFunction {
    public final GlmClient navigator;
    public final ApiDependency store;
    public final Context appContext;

    public final MutableState prefsState;
    public final MutableState menuState;
    public final MutableState dialogState;
    public final AppRemoteConfig.Cfg remoteConfig;
    public final AuthApi authApi;
    public final CoroutineScope appScope;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableIntState pageIndex;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState profileState;
    public final MutableState mealsState;
    public final MutableState goalsState;
    public final MutableState dateState;
    public final MutableState waterState;
    public final MutableState weightState;
    public final MutableState sleepState;
    public final MutableState stepsState;
    public final MutableState sessionState;
    public final MutableState syncState;
    public final MutableState themeState;
    public final MutableState unitState;
    public final MutableState languageState;
    public final MutableState notifyState;

    /**
     * The parameter order differs from the field order: sessionState comes before profileState,
     * and prefsState sits near the end. Almost every argument is a MutableState, so a swapped pair
     * still compiles and silently wires the wrong state. Call sites must follow this order.
     */
    public AppRootContent5(GlmClient navigator, ApiDependency store, Context appContext, ManagedActivityResultLauncher permissionLauncher, MutableIntState pageIndex, MutableState errorState, MutableState loadingState, MutableState sessionState, MutableState profileState, MutableState mealsState, MutableState goalsState, MutableState dateState, MutableState waterState, MutableState weightState, MutableState sleepState, MutableState stepsState, MutableState syncState, MutableState themeState, MutableState unitState, MutableState languageState, MutableState notifyState, MutableState prefsState, MutableState menuState, MutableState dialogState, AppRemoteConfig.Cfg remoteConfig, AuthApi authApi, CoroutineScope appScope) {
        this.errorState = errorState;
        this.pageIndex = pageIndex;
        this.loadingState = loadingState;
        this.remoteConfig = remoteConfig;
        this.permissionLauncher = permissionLauncher;
        this.appContext = appContext;
        this.appScope = appScope;
        this.profileState = profileState;
        this.mealsState = mealsState;
        this.goalsState = goalsState;
        this.dateState = dateState;
        this.waterState = waterState;
        this.weightState = weightState;
        this.sleepState = sleepState;
        this.stepsState = stepsState;
        this.authApi = authApi;
        this.sessionState = sessionState;
        this.syncState = syncState;
        this.themeState = themeState;
        this.unitState = unitState;
        this.languageState = languageState;
        this.notifyState = notifyState;
        this.navigator = navigator;
        this.store = store;
        this.prefsState = prefsState;
        this.menuState = menuState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) intObj).intValue();
        // Low two bits equal to 2 means no argument changed. If the composer also allows skipping,
        // the whole group is reused as it is.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(7272067, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous> (AppRoot.kt:348)");
        }
        long transparent_0d7_KjU = ColorKt.Color(0);
        MutableState loadingState = this.loadingState;
        MutableState errorState = this.errorState;
        MutableIntState pageIndex = this.pageIndex;
        // The third Scaffold slot is the bottom bar, which gets only the page index, error state
        // and loading state. The container color is transparent, so whatever is drawn behind the
        // root shows through. The content slot gets everything, passed by position in
        // AppRootContent4's own order, which differs from this constructor's order.
        // rememberComposableLambda keeps each wrapper across recompositions under its key.
        MaterialJoins.Scaffold_TvnljyQ(null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1160720120, true, new AppRootLambda2(pageIndex, errorState, loadingState), composer, 54), null, null, 0, transparent_0d7_KjU, 0L, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-222707374, true, paddingContent(new AppRootContent4(this.navigator, this.store, this.appContext, this.permissionLauncher, this.pageIndex, this.errorState, this.sessionState, this.profileState, this.mealsState, this.loadingState, this.goalsState, this.dateState, this.waterState, this.weightState, this.sleepState, this.stepsState, this.syncState, this.themeState, this.unitState, this.languageState, this.notifyState, this.prefsState, this.menuState, this.dialogState, this.remoteConfig, this.authApi, this.appScope)), composer, 54), composer, 806879616, 443);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /** The Scaffold's content slot: AppRootContent4's composable invoke with the padding. */
    private static Function3<PaddingValues, Composer, Integer, Unit> paddingContent(AppRootContent4 content) {
        return (padding, composer, changed) -> {
            content.invoke(padding, composer, changed);
            return Unit.INSTANCE;
        };
    }
}
