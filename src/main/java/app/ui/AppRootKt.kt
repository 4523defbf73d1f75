/*
 * AppRoot keeps all app-wide state in remembered Compose state holders and picks one screen per
 * composition, in a fixed order: the splash, then the force-upgrade gate, then sign-in, then
 * onboarding or a wait for the profile restore, and finally the main content. The same
 * MutableState holders are passed by reference into ImagePickedHandler, ProfileSyncLoader and the
 * AppRootContent classes, so any writes they make reach this composition. Back navigation pops
 * screenStack. ForceUpgradeScreen traps Back and offers an APK download, whose address
 * openApkDownload builds from the auth base URL.
 */
@file:JvmName("AppRootKt")

package app.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bravato.app.BuildConfig
import com.bravato.app.data.SessionManager
import com.bravato.app.data.SessionStore
import com.bravato.app.data.UserProfileStore
import com.bravato.app.data.remote.AppRemoteConfig
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.iosui.platformGlmConfig
import app.form.GlmClient
import app.api.ApiDependency
import app.theme.AppTheme
import androidx.compose.runtime.currentComposer
import com.bravato.app.network.authBaseUrl
import kotlinx.coroutines.Job

@Composable
internal fun AppRoot() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so the config is read, and the client below built, only once while AppRoot stays
    // in composition.
    val glmConfig = remember { platformGlmConfig() }
    val glmClient = remember { GlmClient(glmConfig.baseUrl, glmConfig.apiKey, glmConfig.model) }
    val authApi = remember { AuthApiFactory.create(context) }

    // The tab index starts at 0 on every fresh composition because nothing restores it.
    val currentTab = remember { mutableIntStateOf(0) }
    val currentScreen = remember { mutableStateOf<ScreenState?>(null) }
    // A non-empty stack turns on the BackHandler below, and popStack pulls entries back off it
    // into currentScreen.
    val screenStack = remember { mutableStateOf(emptyList<ScreenState?>()) }

    // Home's favourite foods and exercises (StateUpdateAction toggles them).
    val favoriteFoods = remember { mutableStateOf(emptySet<String>()) }
    val favoriteExercises = remember { mutableStateOf(emptySet<String>()) }
    val profile = remember { mutableStateOf(UserProfileStore.load(context)) }
    // A null account from the stored session means signed out, which sends the first branch of the
    // when below to the sign-in content.
    val account = remember { mutableStateOf(SessionManager.load(context)?.account) }
    // The profile is loaded a second time here so cycle data is null whenever no profile is
    // stored.
    val cycleInfo = remember {
        val prof = UserProfileStore.load(context)
        mutableStateOf(
            prof?.let { Triple(it.cycleLengthDays, it.periodDays, it.lastPeriodStart) },
        )
    }

    val guestMode = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    // Stays 0L until a request sets it; the holder is shared with ImagePickedHandler and the main
    // content.
    val requestStartedAt = remember { mutableStateOf(0L) }
    val lastResult = remember { mutableStateOf<FoodAnalysis?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Plan's record sheet: open, its meal type and recognition status; pendingDraft holds its
    // items (a recognition made while it is open appends to them).
    val recordSheetOpen = remember { mutableStateOf(false) }
    val pendingDraft = remember { mutableStateOf(emptyList<FoodImageDraftItem>()) }
    val mealType = remember { mutableStateOf<String?>(null) }
    val recognizeStatus = remember { mutableStateOf<String?>(null) }
    val draftAnalyzeJob = remember { mutableStateOf<Job?>(null) }
    val selectedUri = remember { mutableStateOf<Uri?>(null) }
    val showNativeSplash = remember { mutableStateOf(false) }
    val splashMinElapsed = remember { mutableStateOf(false) }
    val accountId = account.value?.id
    // Keyed on accountId, so it is rebuilt when the signed-in account changes. It starts false
    // only when an account exists but no profile is stored, and that holds the onboarding branch
    // on the waiting screen.
    val profileReady = remember(accountId) {
        mutableStateOf(account.value == null || profile.value != null)
    }

    val canNavigateBack = screenStack.value.isNotEmpty()

    // Enabled only while the stack has entries, so at the root the system Back is left to its
    // default handling.
    BackHandler(enabled = canNavigateBack) {
        popStack(screenStack, currentScreen)
    }

    val apiClient = remember { ApiDependency() }

    // Registered before the splash and gate returns, so the launcher is created on every path
    // through this function.
    val imageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ImagePickedHandler(
            scope,
            context,
            isLoading,
            requestStartedAt,
            lastResult,
            glmClient,
            apiClient,
            selectedUri,
            pendingDraft,
            screenStack,
            currentScreen,
            errorMessage,
        ),
    )

    // showNativeSplash starts false, so the first frames show the splash, and nothing below runs
    // until the callback built from that state sets it true.
    if (!showNativeSplash.value) {
        @Suppress("UNCHECKED_CAST")
        splashScreen(StateToggleLambda(showNativeSplash, 0) as () -> Unit)
        return
    }

    // ── Force-upgrade gate ──────────────────────────────────────────────────
    // Fetches remote config once on launch; renders ForceUpgradeScreen +
    // blocks navigation when the installed version < min_version (forceUpgrade=true).
    val appVersion = BuildConfig.VERSION_NAME
    // Seed the gate from the cached config.
    val remoteConfig = remember { mutableStateOf(AppRemoteConfig.cached(context)) }
    // The Unit key makes this run once each time this point enters composition; a fetched config
    // replaces the cached seed and recomposes the gate.
    LaunchedEffect(Unit) {
        fetchRemoteConfig(context, remoteConfig)
    }
    val cfg = remoteConfig.value
    // All three conditions must hold, so a missing cached config or forceUpgrade=false lets the
    // app through even on an older version.
    if (cfg != null && cfg.forceUpgrade && AppRemoteConfig.isLower(appVersion, cfg.minVersion)) {
        ForceUpgradeScreen(cfg)
        return
    }

    val upgradeNoticeDismissed = remember { mutableStateOf(false) }

    // Restore the profile once signed in.
    if (account.value != null) {
        // Reassigned on every recomposition while signed in, so the store holds the stored token
        // before any signed-in content runs.
        SessionStore.sessionToken = SessionManager.load(context)?.token
        // Keyed on the account id, so the restore runs again when a different account signs in.
        LaunchedEffect(account.value?.id) {
            ProfileSyncLoader(context, scope, account, cycleInfo, profile, profileReady).run()
        }
    }

    when {
        // Signed out and not a guest: show the auth content, which gets account and guestMode to
        // change this choice.
        account.value == null && !guestMode.value -> {
            AppTheme(
                null,
                content = {
                    AppRootContent6(
                        authApi,
                        context,
                        scope,
                        cycleInfo,
                        account,
                        guestMode,
                    ).invoke(currentComposer, 0)
                },
            )
        }

        // Reached only when signed in or a guest, with no profile, and only until splashMinElapsed
        // is set.
        profile.value == null && !splashMinElapsed.value -> {
            if (account.value != null && !profileReady.value) {
                // Wait for the profile restore before showing onboarding.
                AppTheme(
                    null,
                    content = { ComposeLambdaCache.cachedLambda1.invoke(currentComposer, 0) },
                )
            } else {
                // Onboarding gets a setter that captures profile and splashMinElapsed; either one
                // changing moves the when to another branch.
                onboardingScreen(ValueSetterLambda(profile, splashMinElapsed, 0))
            }
        }

        else -> AppTheme(
            null,
            content = {
                // The arguments follow AppRootContent5's constructor order.
                AppRootContent5(
                    glmClient,
                    apiClient,
                    context,
                    imageLauncher,
                    currentTab,
                    currentScreen,
                    screenStack,
                    profile,
                    favoriteFoods,
                    favoriteExercises,
                    recordSheetOpen,
                    mealType,
                    pendingDraft,
                    draftAnalyzeJob,
                    account,
                    guestMode,
                    recognizeStatus,
                    isLoading,
                    lastResult,
                    errorMessage,
                    selectedUri,
                    requestStartedAt,
                    cycleInfo,
                    upgradeNoticeDismissed,
                    cfg,
                    authApi,
                    scope,
                ).invoke(currentComposer, 0)
            },
        )
    }
}

/**
 * A full-screen block with no way out: Back is swallowed and the only action starts the APK
 * download.
 */
@Composable
internal fun ForceUpgradeScreen(cfg: AppRemoteConfig.Cfg) {
    val context = LocalContext.current
    // Hard block — swallow Back so the user can't escape the gate.
    BackHandler(enabled = true) { }
    AppTheme(
        null,
        content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                        ),
                        shape = RoundedCornerShape(20.dp),
                    ) {
                        Column(
                            modifier = Modifier.padding(24.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                        ) {
                            Text(
                                "Update Required",
                                style = MaterialTheme.typography.headlineSmall,
                                fontWeight = FontWeight.Bold,
                            )
                            // A blank updateNote from the config falls back to the fixed message.
                            Text(
                                cfg.updateNote.ifBlank {
                                    "A required security update is available. Please update to continue."
                                },
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            Text(
                                "Latest: ${cfg.latestVersion}",
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.outline,
                            )
                            Button(
                                onClick = { openApkDownload(context) },
                                modifier = Modifier.fillMaxWidth(),
                                shape = RoundedCornerShape(12.dp),
                            ) { Text("Download & Install") }
                            // No dismiss button intentionally — forced update.
                        }
                    }
                }
            },
    )
}

/**
 * Wrapped in runCatching, so a failure such as no app handling the view intent is dropped
 * silently. FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an Activity.
 */
internal fun openApkDownload(context: android.content.Context) {
    runCatching {
        // The APK sits on the backend's site: the base URL setting without its "/api".
        val site = authBaseUrl()?.removeSuffix("/")?.removeSuffix("/api") ?: "https://downloads.example"
        val url = "$site/dl/app-latest.apk"
        context.startActivity(
            android.content.Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(url),
            ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
