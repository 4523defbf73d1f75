/*
 * Scales text by the system's dynamic type setting, then picks one full screen through a chain of
 * gates in FoodAppContent: splash, forced upgrade, login, onboarding, a loading spinner until
 * storeReady is set, and finally the themed main background. Each gate draws its screen and
 * returns early, so a later gate is reached only after every earlier one passes. Callbacks from
 * the splash, login and onboarding screens change the remembered state, and the recomposition that
 * follows moves to the next gate.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore
import com.bravato.app.store.ProfileStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Four entries, each a label and two symbol-name strings; the list order matches the tab indices
 * noted beside the tab state.
 */
private val TABS = listOf(
    TabSpec("\u70ed\u91cf", "flame.fill", "flame"),
    TabSpec("\u8ba1\u5212", "fork.knife", "fork.knife"),
    TabSpec("\u8fd0\u52a8", "figure.run", "figure.run"),
    TabSpec("\u6211\u7684", "person.fill", "person"),
)

@Composable
fun FoodApp(store: KVStore) {
    // 按系统动态字号缩放字体，保持屏幕密度不变
    val dynamicTypeScale = dynamicTypeScale()
    val density = LocalDensity.current
    // The new Density keeps the pixel density but replaces fontScale instead of multiplying it, so
    // dp sizes stay fixed and only sp text grows; with a scale of 1.5, the 56.sp subtitle below
    // renders like 84.sp.
    CompositionLocalProvider(LocalDensity provides Density(density.density, dynamicTypeScale)) {
        FoodAppContent(store)
    }
}

@Composable
private fun FoodAppContent(store: KVStore) {
    var profile by remember { mutableStateOf(ProfileStore.load(store)) }
    var reloadKey by remember { mutableStateOf(0) }
    var tab by remember { mutableStateOf(0) }                       // 0 热量 1 计划 2 运动 3 我的
    var consumedExercises by remember { mutableStateOf(emptySet<String>()) }
    var consumedFoods by remember { mutableStateOf(emptySet<String>()) }
    var showSplash by remember { mutableStateOf(true) }
    // Only the exact stored value "1" counts as onboarded; a missing or different value shows
    // onboarding, and this composable sets the flag only in memory.
    var onboarded by remember { mutableStateOf(store.getString("onboarded_v1") == "1") }
    var overlay by remember { mutableStateOf<Int?>(null) }
    var profileReturn by remember { mutableStateOf<Int?>(null) }
    var privacyReturn by remember { mutableStateOf<Int?>(null) }
    var cameraLayer by remember { mutableStateOf(false) }
    var account by remember { mutableStateOf(SessionStore.load(store)) }
    var storeReady by remember { mutableStateOf(false) }

    // storeReady turns true once this effect has switched to Dispatchers.Default; until then the
    // gate further down shows a spinner.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.Default) {
            storeReady = true
        }
    }

    if (showSplash) {
        // The return skips every gate below; clearing showSplash recomposes and moves on to the
        // upgrade check.
        SplashScreen { showSplash = false }; return
    }
    // 远程配置强制更新: 旧版本直接接管
    var forceCfg by remember {
        // The cached config is read synchronously, so an upgrade demand fetched earlier takes
        // effect before the network fetch finishes.
        mutableStateOf(AppRemoteConfig.loadCached(store))
    }
    LaunchedEffect(Unit) {
        forceCfg = AppRemoteConfig.fetch(store)
    }
    val fcfg = forceCfg
    // All three conditions must hold: with forceUpgrade true but the app version not lower than
    // minVersion, the flow continues to login.
    if (fcfg != null && fcfg.forceUpgrade && AppRemoteConfig.isLower(appVersionName(), fcfg.minVersion)) {
        MaterialTheme(colorScheme = foodColorScheme) {
            GradientBackground {
                ForceUpgradeView(fcfg)
            }
        }
        return
    }
    if (account == null) {
        GradientBackground {
            MaterialTheme(colorScheme = foodColorScheme) {
                // Skip and login both assign account; any non-null result leaves this gate on the
                // next recomposition.
                LoginView(
                    onSkip = { account = SessionStore.skipLogin(store) },
                    onLogin = {
                        account = SessionStore.loginDev(it, store)
                    },
                )
            }
        }
        return
    }
    // 以 account?.id 为键：切换账号时重新判断当前账号的 profile 是否已确认
    val accountId = account?.id
    // The remember is keyed on accountId, so a new account resets the flag; it starts true when a
    // profile is already loaded.
    var stateFlag by remember(accountId) {
        mutableStateOf(account == null || profile != null)
    }
    // Reloads the profile on first composition and on every account change, then marks the check
    // done.
    LaunchedEffect(accountId) {
        profile = ProfileStore.load(store)
        stateFlag = true
    }
    if (profile == null && !onboarded) {
        // A spinner shows while the reload is pending; once stateFlag is true and the profile is
        // still null, onboarding shows.
        if (account != null && !stateFlag) {
            MaterialTheme(colorScheme = foodColorScheme) {
                GradientBackground {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
            return
        }
        OnboardingScreen(store) { p ->
            profile = p
            onboarded = true
            reloadKey++
        }
        return
    }
    if (!storeReady) {
        MaterialTheme(colorScheme = foodColorScheme) {
            GradientBackground {
                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
        }
        return
    }

    MaterialTheme(colorScheme = foodColorScheme) {
        GradientBackground {
            Box(Modifier.fillMaxSize()) {
            }
        }
    }
}

// LargeTitle lives in LargeTitle.kt (app.ui uses it too).

@Composable
private fun PlaceholderScreen(title: String, subtitle: String, caption: String) {
    // Title, a large centered subtitle, a secondary-colored caption, then a full-width glass panel
    // inset 24.dp on each side.
    Column(Modifier.fillMaxWidth()) {
        LargeTitle(title)
        Spacer(Modifier.height(60.dp))
        Text(subtitle, Modifier.align(Alignment.CenterHorizontally), fontSize = 56.sp)
        Spacer(Modifier.height(12.dp))
        Text(caption, Modifier.align(Alignment.CenterHorizontally), color = IOSSecondaryLabel)
        Spacer(Modifier.height(16.dp))
        LiquidGlass(Modifier.fillMaxWidth().padding(horizontal = 24.dp), 22.dp) {
        }
    }
}
