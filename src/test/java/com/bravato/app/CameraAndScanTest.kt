/*
 * Before each test, launches MainActivity with camera permission granted and a signed-in account
 * that has a profile and no meals, then goes from Home to the camera screen. The shutter test
 * feeds a canned recognition reply and expects a result screen, a saved meal and one use taken off
 * the daily quota. The scan test uses reflection to hand a code straight to the callback of the
 * bound ImageAnalysis's analyzer, then expects either the packaged food or the manual entry form.
 * Text matching here is by substring, unlike the other UI tests.
 */
package com.bravato.app

import android.Manifest
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.ui.BarcodeAnalyzer2
import com.bravato.app.data.AppDatabase
import com.bravato.app.iosui.fetchQuotaRemaining
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Photo recognition's camera capture and barcode lookup's camera scan mode, from MainActivity: Home → 拍照记录这餐 → 拍照识别. */
@RunWith(RobolectricTestRunner::class)
class CameraAndScanTest : StubServersBase() {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Set in launchToTheCamera before each test and closed in close.
     */
    private lateinit var activity: ActivityScenario<MainActivity>

    @Before fun launchToTheCamera() {
        // Granted before launch, so the camera screen finds the permission already held.
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA)
        // No meals beforehand, so savedRecords being non-empty means this test saved one.
        signedInWithProfile("13800000161")
        activity = ActivityScenario.launch(MainActivity::class.java)
        tap("点击任意处进入")
        openCamera()
    }

    private fun openCamera() {
        listOf("拍照记录这餐", "拍照识别").forEach(::tap)
        // The scan button appearing shows the camera screen is up.
        compose.waitUntil(10_000) { has("扫一扫") }
    }

    /** The scan mode, and a code handed to its analyzer's callback as ML Kit hands a decoded one. */
    private fun scan(code: String) {
        tap("扫一扫")
        // single fails unless exactly one ImageAnalysis is bound once the scan mode is on.
        val analysis = ProcessCameraProvider.getInstance(ctx).get().boundUseCases.filterIsInstance<ImageAnalysis>().single()
        // Reads the private onResult field, which only works if the analyzer is a
        // BarcodeAnalyzer2.
        val onResult = BarcodeAnalyzer2::class.java.getDeclaredField("onResult").apply { isAccessible = true }
        // Calling the stored lambda delivers the code as if it had been decoded from a frame.
        @Suppress("UNCHECKED_CAST") (onResult.get(analysis.analyzer) as (String) -> Unit)(code)
    }

    @After fun close() = activity.close()

    /**
     * substring = true, so a label only needs to contain the text, such as "条码 6999999999999".
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        compose.waitUntil(15_000) { has(text) }
        compose.onAllNodesWithText(text, substring = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun savedRecords() = runBlocking { AppDatabase.get(ctx).mealRecordDao().all().first() }

    @Test fun theShutterGivesTheResultScreenAndAMealRecord() {
        stubs.setGlmReply("""{"has_packaging":false,"confidence":0.9,"food_items":[{"name":"鸡蛋","grams":50},{"name":"西兰花","grams":100}],"package_net_weight_g":0,"is_whole_package":false,"is_complex_dish":false,"plate_size":"MEDIUM_PLATE","action_suggestion":"CONFIRM_RESULT","reason":"清晰"}""")
        // The shutter is the last clickable that has no label.
        val noText = SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }
        compose.onAllNodes(hasClickAction() and noText).onLast().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(15_000) { has("识别结果") && has("西兰花") }
        tap("记入今日")
        compose.waitUntil(10_000) { savedRecords().isNotEmpty() }
        // Exactly one recognition was counted against the backend's daily limit.
        assertEquals(stubs.backend.config.recognizeDailyLimit - 1, runBlocking { fetchQuotaRemaining() })
    }

    @Test fun aScannedCodeGivesThePackagedFoodOrTheManualEntry() {
        scan("6900000000014")
        compose.waitUntil(15_000) { has("识别结果") && has("纯牛奶 250ml") }
        tap("记入今日")
        compose.waitUntil(10_000) { savedRecords().isNotEmpty() }
        // The next scan needs the camera screen again, so the test goes back there.
        openCamera()
        // A code the backend does not know leads to the manual entry form, which shows the code.
        scan("6999999999999")
        compose.waitUntil(15_000) { has("条码 6999999999999") }
        // "添加" stays disabled until both the name and the grams are filled in.
        compose.onNodeWithText("添加").assertIsNotEnabled()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("牛肉干")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("50")
        compose.onNodeWithText("添加").assertIsEnabled()
    }
}
