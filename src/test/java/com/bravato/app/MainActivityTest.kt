/*
 * Checks app start from MainActivity: the splash, the choice of sign-in or guest, onboarding, the
 * four tabs, the forced and optional upgrade screens, and back navigation. It does not extend
 * StubServersBase. Each test starts its own quiet stub servers, points the backend URL at them,
 * and clears SessionManager and UserProfileStore so no session or profile carries over. stop
 * closes the activity, stops auto-sync and resets the URL before the servers stop.
 */
package com.bravato.app

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.SessionManager
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import com.bravato.app.data.remote.SyncManager
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.stubs.StubServers
import com.bravato.stubs.StubSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: MainActivity shows AppRoot, from the splash through sign-in or guest and onboarding to the four tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var stubs: StubServers
    private lateinit var activity: ActivityScenario<MainActivity>

    @Before fun backend() {
        // Fresh servers per test, so a config changed by one test never reaches another.
        stubs = StubServers.start(StubSettings(quiet = true))
        AuthBaseUrlHolder.url = stubs.backendUrl
        // A fresh install: no session or profile left by an earlier test (the stores cache statically).
        val ctx = RuntimeEnvironment.getApplication()
        SessionManager.clear(ctx)
        UserProfileStore.clear(ctx)
    }

    @After fun stop() {
        // Auto-sync is stopped before the servers go down, so it is not left running against them.
        activity.close()
        SyncManager.stopAutoSync(RuntimeEnvironment.getApplication())
        AuthBaseUrlHolder.url = null
        stubs.stop()
    }

    /**
     * Exact text match, so "登录" does not match "退出登录".
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Waits for [text] and taps its first node. */
    private fun tap(text: String) {
        // Waits up to 10 s, then clicks the first matching node through its semantics action.
        compose.waitUntil(10_000) { has(text) }
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun launchPastSplash() {
        activity = ActivityScenario.launch(MainActivity::class.java)
        tap("点击任意处进入")
    }

    @Test fun startOffersSignInOrGuestAndAfterOnboardingShowsTheTabs() {
        launchPastSplash()
        // Both sign-in and guest are offered after the splash.
        compose.waitUntil(10_000) { has("登录") && has("跳过，先随便看看") }
        tap("跳过，先随便看看")
        // Onboarding answers in screen order; the last one leads to the tabs.
        listOf("男生", "25 岁", "170 cm", "60 kg", "跳过，我不确定", NutritionGoals.ACTIVITY_NAMES[2], "增肌", "全部吃回", "完成，开始记录")
            .forEach(::tap)
        compose.waitUntil(10_000) { listOf("热量", "计划", "运动", "我的").all(::has) }
        compose.waitUntil(10_000) { has("今日热量") }
    }

    @Test fun aForcedUpgradeFromTheBackendBlocksTheApp() {
        // The test expects minVersion 9.0.0 with forceUpgrade to block the app.
        stubs.backend.config = stubs.backend.config.copy(forceUpgrade = true, minVersion = "9.0.0")
        launchPastSplash()
        compose.waitUntil(10_000) { has("Update Required") }
        // The upgrade screen takes the place of the sign-in screen.
        assertFalse(has("跳过，先随便看看"))
    }

    @Test fun anUpgradeNoticeShowsItsButtonsAndLaterClosesIt() {
        stubs.backend.config = stubs.backend.config.copy(forceUpgrade = false, minVersion = "1.2.0")
        // A saved profile, so skipping sign-in leads to the tabs, where the notice is expected.
        UserProfileStore.save(RuntimeEnvironment.getApplication(), UserProfile(male = true, age = 30, heightCm = 175.0, weightKg = 70.0, activity = 2))
        launchPastSplash()
        tap("跳过，先随便看看")
        compose.waitUntil(10_000) { listOf("发现新版本", "去更新", "稍后").all(::has) }
        tap("去更新")
        // Robolectric records the started intent instead of opening it.
        val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertTrue(download.dataString!!.endsWith("/dl/app-latest.apk"))
        tap("稍后")
        compose.waitUntil(10_000) { !has("发现新版本") }
    }

    @Test fun eachTabOpensAndBackReturnsFromAPushedScreen() {
        UserProfileStore.save(RuntimeEnvironment.getApplication(), UserProfile(male = true, age = 30, heightCm = 175.0, weightKg = 70.0, activity = 2))
        launchPastSplash()
        tap("跳过，先随便看看")
        compose.waitUntil(10_000) { has("今日热量") }
        tap("计划"); compose.waitUntil(10_000) { has("饮食计划") }
        tap("运动"); compose.waitUntil(10_000) { has("今天还没运动") }
        // Accepts either label; the tap that follows expects a guest.
        tap("我的"); compose.waitUntil(10_000) { has("已登录") || has("未登录") }
        tap("未登录")
        compose.waitUntil(10_000) { has("设置") }
        // onActivity runs on the main thread, where the back dispatcher must be called.
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { !has("设置") && has("未登录") }
        tap("热量"); compose.waitUntil(10_000) { has("今日热量") }
    }
}
