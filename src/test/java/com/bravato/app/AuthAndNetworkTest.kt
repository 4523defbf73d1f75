/*
 * Calls the app's account, remote-config, barcode and recognition clients directly, without UI,
 * against the per-test stub servers from StubServersBase. It also checks the local phone and
 * password rules, and FakeAuthApi on a SharedPreferences file of its own. The tests steer the
 * server side through stubs.backend (sent SMS codes, clock, config) and stubs.glm (a canned reply
 * and the recorded requests). failure turns an expected exception into its message, so each case
 * fits on one line.
 */
package com.bravato.app

import android.graphics.Bitmap
import app.form.AnalysisFilter
import app.form.GlmClient
import app.form.RecognizeMealPhoto
import com.bravato.app.data.FakeAuthApi
import com.bravato.app.data.SPStore
import com.bravato.app.data.SessionStore
import com.bravato.app.data.passwordIssues
import com.bravato.app.data.remote.AppRemoteConfig
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.data.validIdentity
import com.bravato.app.network.ApiException
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.app.network.BarcodeApi
import com.bravato.app.network.GlmApi
import com.bravato.app.network.HttpAuthApi
import com.bravato.app.network.OpenFoodFactsApi
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scan.FoodEntry

/** Account, config, barcode and recognition jobs through the app's clients against the stand-in servers, plus the local account rules. */
@RunWith(RobolectricTestRunner::class)
class AuthAndNetworkTest : StubServersBase() {

    /**
     * Reified, so the cast really checks the type. If the block throws nothing, casting null to
     * the non-null T throws, and an exception of another type fails the cast, so either way the
     * test fails.
     */
    private inline fun <reified T : Throwable> failure(block: () -> Unit): String =
        (runCatching(block).exceptionOrNull() as T).message!!

    @Test fun phoneAndPasswordRules() {
        // A number starting 138 passes and one starting 128 is rejected.
        assertTrue(validIdentity("13812345678"))
        assertFalse(validIdentity("12812345678"))
        // "abc" breaks both rules, which come back in this order. "abc123XY" has 8 characters of
        // three kinds and breaks neither.
        assertEquals(listOf("8 位以上", "含 3 类字符"), passwordIssues("abc"))
        assertEquals(emptyList<String>(), passwordIssues("abc123XY"))
    }

    @Test fun localAccountsCheckPasswordsAndSmsLimits() = runBlocking {
        // A separate preference file, cleared first, so earlier runs leave no accounts or send
        // times behind.
        val store = SPStore(ctx.getSharedPreferences("fake_auth_test", 0)).also { it.clear() }
        val api = FakeAuthApi(store)
        val acc = api.register("13800000003", "abc123", "", "🍏")
        // An empty nickname becomes the phone number with its middle four digits masked.
        assertEquals("138****0003", acc.nickname)
        assertEquals(acc.id, api.login("13800000003", "abc123").id)
        // A wrong password in FakeAuthApi throws IllegalArgumentException, not ApiException.
        assertEquals("密码错误", failure<IllegalArgumentException> { runBlocking { api.login("13800000003", "nope") } })
        assertEquals("请输入正确的手机号", failure<ApiException> { runBlocking { api.sendSmsCode("123") } })
        api.sendSmsCode("13800000003", "reset")
        // A second reset code for the same number, asked for right after the first, is refused.
        assertTrue(failure<ApiException> { runBlocking { api.sendSmsCode("13800000003", "reset") } }.startsWith("发送太频繁"))
        assertFalse(api.verifySmsCode("13800000003", "000000x"))
        // The message joins passwordIssues' items with "、". The seven lowercase letters of
        // "abcdefg" break both rules.
        assertEquals("新密码要求不满足：8 位以上、含 3 类字符", failure<ApiException> { runBlocking { api.resetPassword("13800000003", "1", "abcdefg") } })
    }

    @Test fun accountRegisterLoginResetAndDeregister() = runBlocking {
        val phone = "13800000005"
        val api = AuthApiFactory.create(ctx)
        api.sendSmsCode(phone)
        // The backend reports "000000" as wrong, and only the code it recorded passes.
        assertFalse(api.verifySmsCode(phone, "000000"))
        assertTrue(api.verifySmsCode(phone, stubs.backend.smsCodeFor(phone)!!))
        val reg = api.register(phone, "Abc12345", "", "🍏")
        // A registration with an empty nickname also gets the masked phone, and the account
        // carries the same token as the result.
        assertEquals("138****0005" to reg.token, reg.account.nickname to reg.account.token)
        assertTrue(reg.expiresAt > System.currentTimeMillis())
        assertEquals(reg.account.id, api.login(phone, "Abc12345").account.id)
        assertEquals("密码错误", failure<ApiException> { runBlocking { api.login(phone, "Abc12346") } })

        // Only the backend's clock moves, so the reset code right after registration is not
        // refused.
        stubs.backend.clock = { System.currentTimeMillis() + 61_000 }   // past the resend gap
        api.sendSmsCode(phone, "reset")
        api.resetPassword(phone, stubs.backend.smsCodeFor(phone)!!, "New#Pass9")
        val relogin = api.login(phone, "New#Pass9")
        // The password reset keeps the same account id.
        assertEquals(reg.account.id, relogin.account.id)

        api.deregister(relogin.token)
        assertEquals("账号不存在，请先注册", failure<ApiException> { runBlocking { api.login(phone, "New#Pass9") } })
    }

    @Test fun aCodeCheckWithoutTheServerIsAnErrorNotAWrongCode() = runBlocking {
        val port = java.net.ServerSocket(0).use { it.localPort }   // free, then closed: refused
        // The test expects a thrown failure rather than false, so an unreachable server is never
        // reported as a wrong code.
        assertTrue(runCatching { HttpAuthApi("http://127.0.0.1:$port/api").verifySmsCode("13800000008", "123456") }.isFailure)
    }

    @Test fun remoteConfigDecidesForceUpgradeAndKeepsTheCacheWhenUnreachable() = runBlocking {
        // Changes the backend's config in place. fetch below must reflect each of the three
        // fields.
        stubs.backend.config = stubs.backend.config.copy(forceUpgrade = true, minVersion = "1.2.0", recognizeDailyLimit = 5)
        val cfg = AppRemoteConfig.fetch(ctx)!!
        // 1.1.3 is lower than minVersion 1.2.0, so this forced config applies to such a version.
        assertTrue(cfg.forceUpgrade && AppRemoteConfig.isLower("1.1.3", cfg.minVersion))
        assertEquals(5, cfg.limit)
        // A missing trailing part counts as equal: 1.2 is not lower than 1.2.0.
        assertFalse(AppRemoteConfig.isLower("1.2", "1.2.0"))
        AuthBaseUrlHolder.url = stubs.backend.origin   // no /api: 404
        // A failed fetch returns null, while cached still returns the last successful result.
        assertNull(AppRemoteConfig.fetch(ctx))
        assertEquals(cfg, AppRemoteConfig.cached(ctx))
    }

    @Test fun barcodeGoesToTheBackendThenOpenFoodFacts() = runBlocking {
        // The local table step (FoodTable.byBarcode) is NutritionFoodTableTest's.
        assertNull(BarcodeApi.lookup("6900000000014", stubs.backendUrl))   // no session: no request
        // Sets the token on SessionStore directly, without saving a SessionManager session.
        SessionStore.setSessionToken(signUp("13800000006").token)
        assertEquals("纯牛奶 250ml" to 250.0, BarcodeApi.lookup("6900000000014", stubs.backendUrl))
        // A code the backend does not know returns null, and the OpenFoodFacts client is then
        // asked directly.
        assertNull(BarcodeApi.lookup("4000000000013", stubs.backendUrl))
        val choc = OpenFoodFactsApi.lookup("4000000000013")!!
        assertEquals(Triple("Dark chocolate 70%（Example Cocoa）", 580.0, 25.0), Triple(choc.name, choc.kcal100, choc.servingG))
        // lookupProducts queries opfHost, which base setup points at the stub.
        assertEquals("蛋白棒（示例运动）", OpenFoodFactsApi.lookupProducts("6900000000052")!!.name)
        assertNull(OpenFoodFactsApi.lookup("4000000000037"))   // no kcal value
        assertNull(OpenFoodFactsApi.lookup("1234567890123") ?: OpenFoodFactsApi.lookupProducts("1234567890123"))
    }

    @Test fun recognitionGoesThroughTheRelayWithTheSessionToken() = runBlocking {
        // The JSON follows some leading text. The item with 0 grams is missing from the expected
        // foods.
        stubs.setGlmReply("""识别结果：{"has_packaging":false,"confidence":0.82,"food_items":[{"name":"米饭","grams":200},{"name":"x","grams":0}],"plate_size":"NONE","reason":"清晰"}""")
        val api = GlmApi("", "", "glm-5v-turbo")
        // Without a session token, recognition fails with the sign-in message.
        assertEquals("请先登录后使用识别", failure<ApiException> { runBlocking { api.recognizeBase64Guide("AAAA", "BOWL") } })
        SessionStore.setSessionToken(signUp("13800000007").token)
        val r = api.recognizeBase64Guide("AAAA", "BOWL")
        assertEquals(listOf(FoodEntry("米饭", 200)), r.foods)
        // The plate size comes back as BOWL, the guide value passed in, and the reply has no
        // action_suggestion, yet SUGGEST_RETRY_ANGLE is expected.
        assertEquals("BOWL" to "SUGGEST_RETRY_ANGLE", r.plateSize to r.actionSuggestion)
        // Exactly one request was sent, carrying the image as a JPEG data URL.
        assertTrue(stubs.glm.requests.single().contains("data:image/jpeg;base64,AAAA"))
    }

    @Test fun aBoxOnTheCenterCroppedPreviewSendsThatPartOfThePhoto() = runBlocking {
        stubs.setGlmReply("""{"food_items":[{"name":"米饭","grams":200}]}""")
        SessionStore.setSessionToken(signUp("13800000008").token)
        val photo = File(ctx.cacheDir, "wide.jpg")
        // A blank 1000x750 JPEG; only the size of the crop matters.
        photo.outputStream().use { Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // 1000x750 filling a 400x400 preview shows x 125..875: the box 100..300 is 375 px of the photo a side.
        RecognizeMealPhoto(photo.path, AnalysisFilter(100f, 100f, 300f, 300f, 400f, 400f), null, GlmClient("", "", "glm-5v-turbo")).recognize()
        // Takes the base64 payload from the single recorded request.
        val sent = Regex("base64,([A-Za-z0-9+/]+)").find(stubs.glm.requests.single())!!.groupValues[1]
        val image = ImageIO.read(Base64.getDecoder().decode(sent).inputStream())
        assertEquals(375 to 375, image.width to image.height)
    }
}
