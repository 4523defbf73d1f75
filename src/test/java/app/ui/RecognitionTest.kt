/*
 * Runs photo recognition end to end in MainActivity with the servers from StubServersBase. Each
 * test signs in with a profile, launches the activity, passes the splash and opens a gallery pick.
 * returnPickedPhoto registers PickerProvider, writes a small JPEG to the cache dir and answers the
 * pending ACTION_PICK_IMAGES request with a content URI that provider serves. The reply set
 * through setGlmReply drives the result screen, and the saved meal is read back from the
 * meal-record table. The quota test restarts the servers with a zero daily limit and checks no
 * model request was made.
 */
package app.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.os.ParcelFileDescriptor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.form.FoodItem
import com.bravato.app.MainActivity
import com.bravato.app.StubServersBase
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.NutritionCalculator
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.stubs.StubServers
import com.bravato.stubs.StubSettings
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Photo recognition from MainActivity: Home → 拍照记录这餐 → 从相册选择 (or Plan's record sheet) → the picker's photo → quota → GLM (relay stand-in) → result screen → saved meal record; a used-up quota. */
@RunWith(RobolectricTestRunner::class)
class RecognitionTest : StubServersBase() {
    /**
     * A reply listing 200 g of 米饭 and 150 g of 宫保鸡丁 with confidence 0.9; the result-screen checks
     * below rely on these names and weights.
     */
    private val RICE_AND_CHICKEN = """{"has_packaging":false,"confidence":0.9,"food_items":[{"name":"米饭","grams":200},{"name":"宫保鸡丁","grams":150}],"package_net_weight_g":0,"is_whole_package":false,"is_complex_dish":false,"plate_size":"BOWL","action_suggestion":"CONFIRM_RESULT","reason":"清晰"}"""
    /**
     * An empty rule, since the content comes from the launched MainActivity rather than
     * setContent.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var activity: ActivityScenario<MainActivity>
    private val dao get() = AppDatabase.get(ctx).mealRecordDao()

    /**
     * Every test sets activity through launchSignedIn, so this closes the scenario after each
     * test.
     */
    @After fun close() = activity.close()

    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun tap(text: String) {
        compose.waitUntil(10_000) { has(text) }
        // onFirst because a label can match more than one node; the 10 s wait covers screen
        // transitions.
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Signs in as [phone] with a profile and opens the app at Home. */
    private fun launchSignedIn(phone: String) {
        signedInWithProfile(phone)
        activity = ActivityScenario.launch(MainActivity::class.java)
        // Passes the splash by tapping its prompt, which is awaited like any other label.
        tap("点击任意处进入")
    }

    /** Answers the gallery pick that the app started with a photo, as the system picker returns it. */
    private fun returnPickedPhoto() {
        // Registers the provider under the authority "picker", matching the URI returned below, so
        // the app can open the file.
        Robolectric.setupContentProvider(PickerProvider::class.java, "picker")
        val file = File(ctx.cacheDir, "picked.jpg")
        // Any decodable JPEG will do; this one is 40 by 30 pixels at quality 90.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        activity.onActivity {
            // Takes the activity-for-result the app started, checks it is the system photo picker,
            // and answers that same intent with RESULT_OK and the picked URI.
            val picker = shadowOf(it).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picker/picked.jpg")))
        }
    }

    private fun pickPhotoFromHome(phone: String) {
        launchSignedIn(phone)
        tap("拍照记录这餐")
        tap("从相册选择")
        returnPickedPhoto()
    }

    @Test fun aPhotoPickedOnHomeGivesTheResultScreenAndSavingMakesAMealRecord() {
        stubs.setGlmReply(RICE_AND_CHICKEN)
        pickPhotoFromHome("13800000101")
        compose.waitUntil(15_000) { has("识别结果") && has("宫保鸡丁") }

        // The first "+" is expected to raise the rice from the reply's 200 g to 225 g, so the
        // expected kcal is computed with the same calculator for 225 g and 150 g rather than
        // fixed.
        val kcal = NutritionCalculator.totals(NutritionCalculator.compute(listOf(FoodItem("米饭", 225.0), FoodItem("宫保鸡丁", 150.0)))).kcal
        compose.onAllNodesWithText("+")[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(5_000) { has("本餐合计 ${kcal.roundToInt()} kcal") }
        compose.onAllNodesWithText("记入今日", substring = true).onFirst().performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { runBlocking { dao.all().first() }.isNotEmpty() }
        val record = runBlocking { dao.all().first() }.single()
        assertEquals(kcal, record.kcalTotal, 0.01)
        // The stored items must carry the adjusted 225, not the reply's 200.
        assertTrue(record.itemsJson.contains("225"))
    }

    @Test fun plansRecordSheetTakesAPhotoWithTheCameraOrPicksOneFromTheGallery() {
        stubs.setGlmReply(RICE_AND_CHICKEN)
        launchSignedIn("13800000103")
        // The labels begin with a space, matched exactly; without camera permission the app shows
        // the permission notice, which back-press clears before the gallery entry is tried.
        tap("计划"); tap("记一下"); tap(" 拍照识别")
        compose.waitUntil(10_000) { has("需要相机权限才能拍照识别") }
        activity.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tap(" 相册识别")
        returnPickedPhoto()
        compose.waitUntil(15_000) { has("识别结果") && has("宫保鸡丁") }
    }

    @Test fun aUsedUpQuotaShowsTheFailureAlertAndAsksNoModel() {
        stubs.stop()
        // Restarts the servers with a daily limit of 0 and repoints the app's backend URL, since
        // the old one belonged to the stopped instance.
        stubs = StubServers.start(StubSettings(quiet = true, configOverrides = mapOf("recognizeDailyLimit" to "0")))
        AuthBaseUrlHolder.url = stubs.backendUrl
        pickPhotoFromHome("13800000102")
        compose.waitUntil(15_000) { has("识别失败") && has("今日识别次数已用完") }
        tap("知道了")
        compose.waitUntil(5_000) { !has("识别失败") }
        // An empty request list shows the quota refusal came before any recognition call.
        assertTrue(stubs.glm.requests.isEmpty())
    }
}

/** The system photo picker's side: hands the picked photo (in the cache dir) out as a content:// URI. */
class PickerProvider : ContentProvider() {
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
