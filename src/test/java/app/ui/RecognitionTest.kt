package app.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.api.ApiDependency
import app.form.FoodItem
import app.form.GlmClient
import com.bravato.app.StubServersBase
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.SessionStore
import com.bravato.stubs.StubServers
import com.bravato.stubs.StubSettings
import com.bravato.app.network.AuthBaseUrlHolder
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J6: a picked photo -> quota -> GLM (relay stand-in) -> result screen -> saved meal record; a used-up quota. */
@RunWith(RobolectricTestRunner::class)
class RecognitionTest : StubServersBase() {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val stack = mutableStateOf(emptyList<ScreenState?>())
    private val current = mutableStateOf<ScreenState?>(null)
    private val loading = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)
    private val glm = GlmClient("", "", "glm-5v-turbo")

    /** Picks a photo through AppRoot's picker handler and waits for the request to end. */
    private fun pickPhoto() {
        val file = File(ctx.cacheDir, "picked.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        runBlocking {
            ImagePickedHandler(
                this, ctx, loading, mutableStateOf(0L), mutableStateOf(null), glm, ApiDependency(),
                mutableStateOf<Uri?>(null), mutableStateOf(emptyList()), stack, current, error,
            )(Uri.fromFile(file))
        }
        assertFalse(loading.value)
    }

    @Test fun pickedPhotoGivesTheResultScreenAndSavingMakesAMealRecord() {
        SessionStore.setSessionToken(signUp("13800000101").token)
        stubs.setGlmReply("""{"has_packaging":false,"confidence":0.9,"food_items":[{"name":"米饭","grams":200},{"name":"宫保鸡丁","grams":150}],"package_net_weight_g":0,"is_whole_package":false,"is_complex_dish":false,"plate_size":"BOWL","action_suggestion":"CONFIRM_RESULT","reason":"清晰"}""")
        pickPhoto()
        assertNull(error.value)
        val screen = current.value as ScanResult
        assertEquals(listOf("米饭" to 200.0, "宫保鸡丁" to 150.0), screen.meal.items.map { it.name to it.grams })

        stubs.setGlmReply("再加一份青菜")
        val dao = AppDatabase.get(ctx).mealRecordDao()
        runBlocking { dao.deleteAll() }
        var saved = false
        val edited = listOf(FoodItem("米饭", 225.0), FoodItem("宫保鸡丁", 150.0))
        val kcal = NutritionCalculator.totals(NutritionCalculator.compute(edited)).kcal
        compose.setContent {
            ResultScreen(screen.meal, screen.photoPath, {}, { saved = true }, AdviceRequest(glm, mutableStateOf(null), null), null)
        }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("建议：再加一份青菜")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("+")[0].performClick()
        compose.onNodeWithText("本餐合计 ${kcal.roundToInt()} kcal").assertExists()
        compose.onNodeWithText("记入今日", substring = true).performScrollTo().performClick()
        compose.waitUntil(5_000) { saved }
        val record = runBlocking { dao.all().first() }.single()
        assertEquals(kcal, record.kcalTotal, 0.01)
        assertTrue(record.itemsJson.contains("225"))
    }

    @Test fun usedUpQuotaGivesTheRedeemPathError() {
        stubs.stop()
        stubs = StubServers.start(StubSettings(quiet = true, configOverrides = mapOf("recognizeDailyLimit" to "0")))
        AuthBaseUrlHolder.url = stubs.backendUrl
        SessionStore.setSessionToken(signUp("13800000102").token)
        pickPhoto()
        assertEquals("今日识别次数已用完", error.value)
        assertNull(current.value)
        assertTrue(stubs.glm.requests.isEmpty())
    }
}
