/*
 * Runs the app from MainActivity under Robolectric against per-test stub servers and checks
 * account behaviour end to end: a password sign-in on an empty install pulls the account's cycle
 * profile and meal, the session survives a simulated restart, logout wipes local data, a guest's
 * sign-in replaces the local profile, and registration followed by deregistration removes the
 * account. The last test skips the UI and checks that auto-sync pushes inserts, foods, barcodes,
 * weight and a meal deletion, so an empty install pulls back the same state. freshInstall resets
 * SessionManager's static cache before clearing anything. firstInstall seeds and syncs an account,
 * then wipes local state, so the next launch behaves as a second device.
 */
package com.bravato.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.ui.DeleteMealRecordAction
import app.ui.SaveWeightRecord
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.ExerciseRecord
import com.bravato.app.data.FoodTable
import com.bravato.app.data.MealRecord
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.NutritionGoals
import com.bravato.app.data.SessionManager
import com.bravato.app.data.SessionStore
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import com.bravato.app.data.clearAllLocalData
import com.bravato.app.data.foodStore
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.data.remote.SyncManager
import com.bravato.app.network.ApiException
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account, sync and cycle mode from the running app (MainActivity -> AppRoot) against the backend
 * stand-in. LoginScreenTest covers the form's wrong-password error and reset on the same screen.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsSyncCycleTest : StubServersBase() {
    /**
     * An empty rule starts no activity of its own; each test attaches one through ActivityScenario
     * in launch.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Nullable because the auto-sync test never launches the activity, and close must still run.
     */
    private var activity: ActivityScenario<MainActivity>? = null
    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form that the records' date fields and the
     * weight range query use.
     */
    private val today = LocalDate.now().toString()
    /**
     * A getter, so each use asks AppDatabase for the database of the current test's Application.
     */
    private val db get() = AppDatabase.get(ctx)

    /** A new process: SessionManager reads its preferences afresh (it keeps them in memory, past a test's Application). */
    private fun newProcess() = SessionManager::class.java.getDeclaredField("prefsCache").apply { isAccessible = true }.set(null, null)

    /** A fresh install: no session, profile or records. */
    @Before fun freshInstall() = runBlocking {
        // This has to come first, so that clear and clearAllLocalData act on preferences loaded
        // for this Application rather than on a cached instance. Calling set with a null receiver
        // writes the static prefsCache field.
        newProcess()
        SessionManager.clear(ctx)
        clearAllLocalData(ctx)
    }

    @After fun close() {
        // The safe call covers the auto-sync test, which leaves activity null.
        activity?.close()
        SyncManager.stopAutoSync(ctx)
    }

    /**
     * Returns a Boolean instead of asserting, so it can be polled inside waitUntil. hasText
     * matches the whole text, not a substring.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun tap(text: String) {
        // waitUntil throws after 15 s, so a screen that never shows the text fails the test at
        // this step.
        compose.waitUntil(15_000) { has(text) }
        // Clicks through the semantics action rather than touch input, on the first of several
        // nodes with the same text.
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }
    /**
     * Editable nodes in composition order. The forms rely on this order: 0 is the phone, 1 the
     * password, 2 the SMS code and 3 the nickname.
     */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
    private fun launch() {
        activity = ActivityScenario.launch(MainActivity::class.java)
        // Every launch starts on the splash screen, which needs a tap before anything else shows.
        tap("点击任意处进入")
    }
    /**
     * Takes only the first emission of the DAO's Flow, which is a snapshot of the meals at call
     * time.
     */
    private fun meals() = runBlocking { db.mealRecordDao().all().first() }

    /** Install 1 keeps a woman's profile in her period and today's meal, and syncs them. */
    private fun firstInstall(phone: String) = runBlocking {
        val auth = signUp(phone)
        // Saves the session the same way a sign-in does, so syncNow pushes the data under this
        // account.
        SessionManager.save(ctx, SessionManager.Session(auth.token, auth.expiresAt, auth.account))
        // A period that started yesterday, with six period days, puts today in her period, and the
        // banner checks depend on that. The values 30, 6 and yesterday's date are asserted after
        // the pull.
        val profile = UserProfile(male = false, age = 28, heightCm = 162.0, weightKg = 52.0, activity = 2,
            cycleLengthDays = 30, periodDays = 6, lastPeriodStart = LocalDate.now().minusDays(1).toString())
        UserProfileStore.save(ctx, profile)
        // createdAt 111 is the value later tests use to recognise this meal after a pull.
        db.mealRecordDao().insert(MealRecord(createdAt = 111, date = today, itemsJson = "米饭,100", kcalTotal = 116.0, proteinG = 2.6, fatG = 0.3, carbsG = 25.9))
        // load may not return the new profile straight away; polling makes sure syncNow sees it
        // before pushing.
        while (UserProfileStore.load(ctx) != profile) Thread.sleep(20)
        SyncManager.syncNow(ctx)
        // The second install: nothing local.
        SessionManager.clear(ctx)
        clearAllLocalData(ctx)
    }

    @Test fun passwordLoginOnASecondInstallPullsTheAccountKeepsItAcrossARestartAndLogoutSignsOut() {
        firstInstall("13900000001")
        launch()
        // 13900000001 with Abc12345 is the account firstInstall created, since Abc12345 is
        // signUp's default password.
        field(0).performTextInput("13900000001")
        field(1).performTextInput("Abc12345")
        tap("登录")
        // The pulled profile brings cycle mode (the period banner) and the meal shows on Home.
        compose.waitUntil(15_000) { has("今日记录 · 1 笔") && has("🌸 经期模式 · 已为你偏向补铁温补食材") }
        assertEquals(Triple(30, 6, LocalDate.now().minusDays(1).toString()),
            UserProfileStore.load(ctx)!!.let { Triple(it.cycleLengthDays, it.periodDays, it.lastPeriodStart) })

        // Closing the activity, resetting the static cache and launching again acts as a restart:
        // the session must come from stored preferences.
        activity!!.close()
        newProcess()
        launch()
        compose.waitUntil(15_000) { has("今日热量") && has("🌸 经期模式 · 已为你偏向补铁温补食材") }
        // Without the guest button, the relaunch went straight to Home while still signed in.
        assertFalse(has("跳过，先随便看看"))

        tap("我的"); tap("已登录"); tap("退出登录")
        compose.waitUntil(15_000) { has("跳过，先随便看看") }
        // The elvis operator makes the assertion pass only when both the stored session and the
        // in-memory token are null.
        assertNull(SessionManager.load(ctx) ?: SessionStore.currentToken)
        // Logout's clearing of meals and profile is polled, because it can finish after the
        // sign-in screen appears.
        compose.waitUntil(5_000) { meals().isEmpty() && UserProfileStore.load(ctx) == null }
    }

    @Test fun aGuestSigningInFromSettingsGetsTheAccountsProfileInPlaceOfTheLocalOne() {
        firstInstall("13900000004")
        // A male guest profile with no lastPeriodStart, so the wait below can tell it apart from
        // the account's profile.
        val guest = UserProfile(male = true, age = 30, heightCm = 175.0, weightKg = 70.0, activity = 2)
        UserProfileStore.save(ctx, guest)
        while (UserProfileStore.load(ctx) != guest) Thread.sleep(20)
        launch()
        tap("跳过，先随便看看")
        tap("我的"); tap("未登录"); tap("登录 / 注册")
        field(0).performTextInput("13900000004")
        field(1).performTextInput("Abc12345")
        tap("登录")
        // A non-null lastPeriodStart shows the account's profile has replaced the guest's.
        compose.waitUntil(15_000) { has("退出登录") && UserProfileStore.load(ctx)?.lastPeriodStart != null && meals().isNotEmpty() }
        assertEquals("13900000004", SessionManager.load(ctx)!!.account.identity)
        // Only the account's meal, 111, is present, and only once.
        assertEquals(listOf(111L), meals().map { it.createdAt })
    }

    @Test fun registerOnAFreshAppThenDeregisterFromSettingsRemovesTheAccount() {
        launch()
        tap("注册账号")
        field(0).performTextInput("13900000002")
        field(1).performTextInput("Abc12345")
        // The backend records each code it sends, and smsCodeFor reads it back.
        tap("获取验证码")
        compose.waitUntil(10_000) { stubs.backend.smsCodeFor("13900000002") != null }
        field(2).performTextInput(stubs.backend.smsCodeFor("13900000002")!!)
        // Replacement overwrites whatever the nickname field already holds.
        field(3).performTextReplacement("小红")
        tap("注册并登录")
        // Onboarding answers in screen order; ACTIVITY_NAMES[2] is the label at index 2.
        listOf("男生", "25 岁", "170 cm", "60 kg", "跳过，我不确定", NutritionGoals.ACTIVITY_NAMES[2], "增肌", "全部吃回", "完成，开始记录")
            .forEach(::tap)
        compose.waitUntil(15_000) { has("今日热量") }
        assertEquals("小红", SessionManager.load(ctx)!!.account.nickname)

        tap("我的"); tap("已登录"); tap("注销账号"); tap("提交申请")
        compose.waitUntil(15_000) { has("跳过，先随便看看") }
        // A separate wait, since clearing the stored session can lag behind the sign-in screen
        // appearing.
        compose.waitUntil(15_000) { SessionManager.load(ctx) == null }
        // A direct login after deregistration must throw an ApiException carrying the "account
        // does not exist" message.
        val failure = runCatching { runBlocking { AuthApiFactory.create(ctx).login("13900000002", "Abc12345") } }.exceptionOrNull()
        assertEquals("账号不存在，请先注册", (failure as ApiException).message)
    }

    @Test fun changesMadeThroughTheAppAutoSyncAndADeletionStaysDeletedOnAnotherInstall() = runBlocking {
        val auth = signUp("13900000003")
        SessionManager.save(ctx, SessionManager.Session(auth.token, auth.expiresAt, auth.account))
        // Starts auto-sync with the session saved above, so each following change gets pushed
        // under this account.
        SyncManager.startAutoSync(ctx)
        val meals = db.mealRecordDao()
        meals.insert(MealRecord(createdAt = 111, date = today, itemsJson = "米饭,100", kcalTotal = 116.0, proteinG = 2.6, fatG = 0.3, carbsG = 25.9))
        meals.insert(MealRecord(createdAt = 222, date = today, itemsJson = "米饭,50", kcalTotal = 58.0, proteinG = 1.3, fatG = 0.2, carbsG = 13.0))
        db.exerciseRecordDao().insert(ExerciseRecord(createdAt = 333, date = today, name = "跑步", minutes = 30.0, kcalBurned = 300.0))
        FoodTable.rememberFood("自制酸奶", NutritionCalculator.Nut(80.0, 4.0, 3.0, 9.0), foodStore(ctx))
        FoodTable.rememberBarcode("6900000000999", "自制酸奶", 150.0, foodStore(ctx))
        SaveWeightRecord(ctx, 61.5)
        // Builds the delete action and invokes it right away, removing meal 222. The loop below
        // watches the tomb_meal note this deletion leaves in the "bravato" preferences.
        DeleteMealRecordAction(ctx, meals.all().first().single { it.createdAt == 222L }, meals)()
        // The auto-sync pushes about 2 s after the last change; the pushed deletion note is then dropped.
        val notes = ctx.getSharedPreferences("bravato", 0)
        val until = System.currentTimeMillis() + 20_000
        // Waits up to 20 s until the note has been pushed and dropped and one meal remains. check
        // throws IllegalStateException once the deadline passes.
        while (notes.contains("tomb_meal") || meals.all().first().size != 1) check(System.currentTimeMillis() < until).also { Thread.sleep(100) }
        // Stopped before the wipe, so no push can send the emptied tables.
        SyncManager.stopAutoSync(ctx)

        clearAllLocalData(ctx)   // another install of the same account
        // Pulls into the empty tables. Meal 222 must not come back, and the exercise, food,
        // barcode and 61.5 kg weight must.
        SyncManager.syncNow(ctx)
        assertEquals(listOf(111L), meals.all().first().map { it.createdAt })
        assertEquals(listOf("跑步"), db.exerciseRecordDao().all().first().map { it.name })
        assertEquals(80.0, FoodTable.dynamicNut("自制酸奶")!!.kcal, 1e-9)
        assertEquals("自制酸奶" to 150.0, FoodTable.byBarcode("6900000000999"))
        assertEquals(listOf(61.5), db.weightRecordDao().range(today, today).map { it.kg })
    }
}
