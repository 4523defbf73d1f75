/*
 * Draws the app root's Scaffold as a composable two-argument function that receives a Composer and
 * changed flags. It holds the navigation, favorites, recording, account, recognition and config
 * state objects and passes them on. Tab, screen and stack go to AppRootLambda2, which fills one
 * Scaffold slot. All of them, together with the clients, context, image launcher, remote config,
 * auth API and coroutine scope, go to AppRootContent4, which draws the content inside the
 * Scaffold's padding. Nothing here reads or writes the states. Each child works on the same
 * MutableState instances, so a change made by one appears in the other on recomposition.
 */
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
 * Compose calls invoke with a Composer and an Integer of changed flags, and invoke returns
 * Unit.INSTANCE whether it draws or skips.
 */
public final class AppRootContent5 implements TwoArgFunction {
    public final GlmClient glmClient;
    public final ApiDependency apiClient;
    public final Context context;

    /**
     * The state holders are final and are only passed by reference to the children built in
     * invoke, so every recomposition hands the same instances down.
     */
    public final MutableState requestStartedAt;
    public final MutableState cycleInfo;
    public final MutableState upgradeNoticeDismissed;
    public final AppRemoteConfig.Cfg cfg;
    public final AuthApi authApi;
    public final CoroutineScope scope;
    public final ManagedActivityResultLauncher imageLauncher;
    public final MutableIntState currentTab;
    public final MutableState currentScreen;
    public final MutableState screenStack;
    public final MutableState favoriteFoods;
    public final MutableState favoriteExercises;
    public final MutableState recordSheetOpen;
    public final MutableState mealType;
    public final MutableState pendingDraft;
    public final MutableState draftAnalyzeJob;
    public final MutableState account;
    public final MutableState guestMode;
    public final MutableState profile;
    public final MutableState recognizeStatus;
    public final MutableState isLoading;
    public final MutableState lastResult;
    public final MutableState errorMessage;
    public final MutableState selectedUri;

    /**
     * The parameter order differs from the field order: profile comes before favoriteFoods,
     * and requestStartedAt sits near the end. Almost every argument is a MutableState, so a swapped pair
     * still compiles and silently wires the wrong state. Call sites must follow this order.
     */
    public AppRootContent5(GlmClient glmClient, ApiDependency apiClient, Context context, ManagedActivityResultLauncher imageLauncher, MutableIntState currentTab, MutableState currentScreen, MutableState screenStack, MutableState profile, MutableState favoriteFoods, MutableState favoriteExercises, MutableState recordSheetOpen, MutableState mealType, MutableState pendingDraft, MutableState draftAnalyzeJob, MutableState account, MutableState guestMode, MutableState recognizeStatus, MutableState isLoading, MutableState lastResult, MutableState errorMessage, MutableState selectedUri, MutableState requestStartedAt, MutableState cycleInfo, MutableState upgradeNoticeDismissed, AppRemoteConfig.Cfg cfg, AuthApi authApi, CoroutineScope scope) {
        this.currentScreen = currentScreen;
        this.currentTab = currentTab;
        this.screenStack = screenStack;
        this.cfg = cfg;
        this.imageLauncher = imageLauncher;
        this.context = context;
        this.scope = scope;
        this.favoriteFoods = favoriteFoods;
        this.favoriteExercises = favoriteExercises;
        this.recordSheetOpen = recordSheetOpen;
        this.mealType = mealType;
        this.pendingDraft = pendingDraft;
        this.draftAnalyzeJob = draftAnalyzeJob;
        this.account = account;
        this.guestMode = guestMode;
        this.authApi = authApi;
        this.profile = profile;
        this.recognizeStatus = recognizeStatus;
        this.isLoading = isLoading;
        this.lastResult = lastResult;
        this.errorMessage = errorMessage;
        this.selectedUri = selectedUri;
        this.glmClient = glmClient;
        this.apiClient = apiClient;
        this.requestStartedAt = requestStartedAt;
        this.cycleInfo = cycleInfo;
        this.upgradeNoticeDismissed = upgradeNoticeDismissed;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) intObj).intValue();
        // The body is skipped only when the low two flag bits equal 2 (force bit clear) and the
        // composer allows skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags
        // 7 give 3 and always run.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The matching traceEventEnd below sits under the same check, so the start and end calls
        // come in pairs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(7272067, intValue, -1, "com.bravato.app.ui.AppRoot.<anonymous> (AppRoot.kt:348)");
        }
        // Color(0) packs ARGB 0x00000000, which has alpha 0, so the Scaffold background passed
        // here is fully transparent.
        long transparent_0d7_KjU = ColorKt.Color(0);
        MutableState screenStack = this.screenStack;
        MutableState currentScreen = this.currentScreen;
        MutableIntState currentTab = this.currentTab;
        // AppRootContent4 takes its arguments in its own order, which differs from this class's
        // constructor: profile follows currentScreen, and screenStack comes after
        // favoriteExercises. A swapped pair of MutableState arguments still compiles. Both child
        // lambdas come from rememberComposableLambda, so each keeps one lambda object at this call
        // site across recompositions and only refreshes its captured block.
        MaterialJoins.Scaffold_TvnljyQ(null, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1160720120, true, new AppRootLambda2(currentTab, currentScreen, screenStack), composer, 54), null, null, 0, transparent_0d7_KjU, 0L, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-222707374, true, paddingContent(new AppRootContent4(this.glmClient, this.apiClient, this.context, this.imageLauncher, this.currentTab, this.currentScreen, this.profile, this.favoriteFoods, this.favoriteExercises, this.screenStack, this.recordSheetOpen, this.mealType, this.pendingDraft, this.draftAnalyzeJob, this.account, this.guestMode, this.recognizeStatus, this.isLoading, this.lastResult, this.errorMessage, this.selectedUri, this.requestStartedAt, this.cycleInfo, this.upgradeNoticeDismissed, this.cfg, this.authApi, this.scope)), composer, 54), composer, 806879616, 443);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /** The Scaffold's content slot: AppRootContent4's composable invoke with the padding. */
    private static Function3<PaddingValues, Composer, Integer, Unit> paddingContent(AppRootContent4 content) {
        // Adapts AppRootContent4's invoke to Function3. The padding and changed flags are
        // forwarded untouched, and whatever invoke returns is replaced by Unit.INSTANCE.
        return (padding, composer, changed) -> {
            content.invoke(padding, composer, changed);
            return Unit.INSTANCE;
        };
    }
}
