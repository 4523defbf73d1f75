package com.bravato.app

import com.bravato.app.data.AppDatabase
import com.bravato.app.data.SessionManager
import com.bravato.app.data.SessionStore
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.data.remote.AuthResult
import com.bravato.app.data.remote.SyncManager
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.app.network.OpenFoodFactsApi
import com.bravato.stubs.StubServers
import com.bravato.stubs.StubSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** Base of the tests that run the app's network code against the stand-in servers (stubs/server), one set per test. */
abstract class StubServersBase {
    protected val ctx get() = RuntimeEnvironment.getApplication()
    protected lateinit var stubs: StubServers

    @Before fun startStubs() {
        stubs = StubServers.start(StubSettings(quiet = true))
        AuthBaseUrlHolder.url = stubs.backendUrl
        OpenFoodFactsApi.offHost = stubs.offUrl
        OpenFoodFactsApi.opfHost = stubs.opfUrl
    }

    @After fun stopStubs() {
        // The app's auto-sync outlives the test's Application; left running, it would push an old
        // token to the next test's backend and sign that test's account out.
        SyncManager.stopAutoSync(ctx)
        stubs.stop()
        AuthBaseUrlHolder.url = null
        SessionStore.setSessionToken(null)
        OpenFoodFactsApi.offHost = "https://world.openfoodfacts.org"
        OpenFoodFactsApi.opfHost = "https://world.openproductsfacts.org"
    }

    /** Registers [phone] through the app's auth client, with the SMS code the backend "sent". */
    protected fun signUp(phone: String, password: String = "Abc12345"): AuthResult = runBlocking {
        val api = AuthApiFactory.create(ctx)
        api.sendSmsCode(phone)
        check(api.verifySmsCode(phone, stubs.backend.smsCodeFor(phone)!!))
        api.register(phone, password, "", "🍏")
    }

    /** A fresh install signed in as [phone] (its session kept, as a sign-in does), with a profile and no meals. */
    protected fun signedInWithProfile(phone: String) {
        val auth = signUp(phone)
        SessionManager.save(ctx, SessionManager.Session(auth.token, auth.expiresAt, auth.account))
        UserProfileStore.clear(ctx) // its last-saved profile outlives a test's Application
        UserProfileStore.save(ctx, UserProfile(male = true, age = 30, heightCm = 175.0, weightKg = 70.0, activity = 2))
        runBlocking { AppDatabase.get(ctx).mealRecordDao().deleteAll() }
    }
}
