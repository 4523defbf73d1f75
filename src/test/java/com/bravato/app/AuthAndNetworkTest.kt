package com.bravato.app

import com.bravato.app.data.FakeAuthApi
import com.bravato.app.data.SPStore
import com.bravato.app.data.SessionStore
import com.bravato.app.data.passwordIssues
import com.bravato.app.data.remote.Account
import com.bravato.app.data.remote.AppRemoteConfig
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.data.validIdentity
import com.bravato.app.network.ApiException
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.app.network.GlmApi
import com.bravato.app.network.HttpAuthApi
import com.bravato.app.network.OpenFoodFactsApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scan.FoodEntry

/** The rules and error paths under the jobs: account rules, backend errors, settings, recognition reply. */
@RunWith(RobolectricTestRunner::class)
class AuthAndNetworkTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private val backend = TestBackend()

    @After fun tearDown() {
        AuthBaseUrlHolder.url = null
        SessionStore.setSessionToken(null)
        backend.close()
    }

    private inline fun <reified T : Throwable> failure(block: () -> Unit): String =
        (runCatching(block).exceptionOrNull() as T).message!!

    @Test fun phoneAndPasswordRules() {
        assertTrue(validIdentity("13812345678"))
        assertFalse(validIdentity("12812345678"))
        assertEquals(listOf("8 位以上", "含 3 类字符"), passwordIssues("abc"))
        assertEquals(emptyList<String>(), passwordIssues("abc123XY"))
    }

    @Test fun localAccountsCheckPasswordsAndSmsLimits() = runBlocking {
        val store = SPStore(ctx.getSharedPreferences("fake_auth_test", 0)).also { it.clear() }
        val api = FakeAuthApi(store)
        val acc = api.register("13800000003", "abc123", "", "🍏")
        assertEquals("138****0003", acc.nickname)
        assertEquals(acc.id, api.login("13800000003", "abc123").id)
        assertEquals("密码错误", failure<IllegalArgumentException> { runBlocking { api.login("13800000003", "nope") } })
        assertEquals("请输入正确的手机号", failure<ApiException> { runBlocking { api.sendSmsCode("123") } })
        api.sendSmsCode("13800000003", "reset")
        assertTrue(failure<ApiException> { runBlocking { api.sendSmsCode("13800000003", "reset") } }.startsWith("发送太频繁"))
        assertFalse(api.verifySmsCode("13800000003", "000000x"))
        assertEquals("新密码要求不满足：8 位以上、含 3 类字符", failure<ApiException> { runBlocking { api.resetPassword("13800000003", "1", "abcdefg") } })
    }

    @Test fun backendAuthUsesTheSettingAndReportsServerErrors() = runBlocking {
        backend.on("/auth/login", 200, """{"token":"t-9","expiresAt":99,"account":{"id":"a1","identity":"13800000004","nickname":"n","createdAt":5}}""")
            .on("/auth/register", 400, """{"error":"手机号已注册"}""")
        AuthBaseUrlHolder.url = backend.url
        val result = AuthApiFactory.create(ctx).login("13800000004", "abc123")
        assertEquals("t-9", result.token)
        assertEquals(Account("a1", "13800000004", "n", createdAt = 5, token = "t-9", expiresAt = 99), result.account)
        assertEquals("手机号已注册", failure<ApiException> { runBlocking { HttpAuthApi(backend.url).register("13800000004", "abc123", "n", "🍏") } })
        assertEquals("请求失败(404)", failure<ApiException> { runBlocking { HttpAuthApi(backend.url).resetPassword("1", "2", "abc123") } })
        assertFalse(HttpAuthApi(backend.url).verifySmsCode("13800000004", "123456"))
    }

    @Test fun remoteConfigAndPackagedFoodReadTheirSettings() = runBlocking {
        backend.on("/app/config", 200, """{"forceUpgrade":true,"minVersion":"1.2.0"}""")
            .on("/api/v2/product/123.json", 200, """{"product":{"product_name":"燕麦片","brands":"甲,乙","nutriments":{"energy-kcal_100g":380}}}""")
            .on("/api/v2/product/456.json", 200, """{"product":{"product_name":"水","nutriments":{}}}""")
        AuthBaseUrlHolder.url = backend.url
        val cfg = AppRemoteConfig.fetch(ctx)!!
        assertTrue(cfg.forceUpgrade && AppRemoteConfig.isLower("1.1.3", cfg.minVersion))
        assertEquals(20, cfg.limit)
        assertFalse(AppRemoteConfig.isLower("1.2", "1.2.0"))
        OpenFoodFactsApi.offHost = backend.url
        val food = OpenFoodFactsApi.lookup("123")!!
        assertEquals("燕麦片（甲）" to 100.0, food.name to food.servingG)
        assertNull(OpenFoodFactsApi.lookup("456"))
        OpenFoodFactsApi.offHost = "https://world.openfoodfacts.org"
    }

    @Test fun recognitionGoesThroughTheRelayWithTheSessionToken() = runBlocking {
        val content = """识别结果：{"has_packaging":false,"confidence":0.82,"food_items":[{"name":"米饭","grams":200},{"name":"x","grams":0}],"plate_size":"NONE","reason":"清晰"}"""
        backend.on("/glm/chat", 200, """{"choices":[{"message":{"content":${kotlinx.serialization.json.JsonPrimitive(content)}}}]}""")
        AuthBaseUrlHolder.url = backend.url
        val api = GlmApi("", "", "glm-5v-turbo")
        assertEquals("请先登录后使用识别", failure<ApiException> { runBlocking { api.recognizeBase64Guide("AAAA", "BOWL") } })
        SessionStore.setSessionToken("tok-3")
        val r = api.recognizeBase64Guide("AAAA", "BOWL")
        assertEquals("Bearer tok-3", backend.auth["/glm/chat"])
        assertEquals(listOf(FoodEntry("米饭", 200)), r.foods)
        assertEquals("BOWL", r.plateSize)
        assertEquals("SUGGEST_RETRY_ANGLE", r.actionSuggestion)
    }
}
