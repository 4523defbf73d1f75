/*
 * Starts the app for viewing rather than asserting: stub servers configured from system properties
 * on free ports, with the backend and OpenFoodFacts hosts pointed at them. It then walks splash,
 * sign-in, onboarding and home, saving a PNG of the window at each step. Native graphics mode
 * makes view drawing produce real pixels, and the qualifiers fix a 393x851 dp screen. The finally
 * block closes the activity and stops the servers even if a wait times out.
 */
package com.bravato.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.bravato.app.data.NutritionGoals
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.app.network.OpenFoodFactsApi
import com.bravato.stubs.StubServers
import com.bravato.stubs.StubSettings
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app to look at (not a test of a job): MainActivity in Robolectric with the stand-in
 * servers of stubs/server running and the backend setting pointed at them, then splash -> guest ->
 * onboarding -> home, saving a picture of each screen to target/start/. Run:
 * `mvn -B -o test -Dtest=StartApp` (stub.* system properties set the stand-ins, see StubServers).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    private fun has(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        // Waits up to 10 s for the text, then clicks its first node.
        compose.waitUntil(10_000) { has(text) }
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Draws the activity's window into target/start/[name].png. */
    private fun picture(activity: ActivityScenario<MainActivity>, name: String) {
        // Lets recomposition and layout settle, so the picture shows the finished screen.
        compose.waitForIdle()
        // A relative path, resolved against the working directory; the directory is created if
        // missing.
        val out = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
        // Drawing must happen on the main thread, which onActivity provides.
        activity.onActivity {
            val view = it.window.decorView
            // The bitmap matches the decor view's laid-out size; createBitmap throws on a zero
            // width or height.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless; the quality argument does not change the output.
            out.outputStream().use { o -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, o) }
        }
        println("saved ${out.absolutePath}")
    }

    @Test fun start() {
        // fixedPorts = false lets the servers take free ports.
        val stubs = StubServers.start(StubSettings.fromSystemProperties(fixedPorts = false))
        AuthBaseUrlHolder.url = stubs.backendUrl
        OpenFoodFactsApi.offHost = stubs.offUrl
        OpenFoodFactsApi.opfHost = stubs.opfUrl
        println("backend stand-in at ${stubs.backendUrl}")
        val activity = ActivityScenario.launch(MainActivity::class.java)
        // The walk only waits for each screen before saving it; a wait that times out ends the
        // walk and goes to finally.
        try {
            compose.waitUntil(10_000) { has("点击任意处进入") }
            picture(activity, "1-splash")
            tap("点击任意处进入")
            compose.waitUntil(10_000) { has("跳过，先随便看看") }
            picture(activity, "2-sign-in")
            tap("跳过，先随便看看")
            compose.waitUntil(10_000) { has("男生") }
            picture(activity, "3-onboarding")
            listOf("男生", "25 岁", "170 cm", "60 kg", "跳过，我不确定", NutritionGoals.ACTIVITY_NAMES[2], "增肌", "全部吃回", "完成，开始记录")
                .forEach(::tap)
            compose.waitUntil(10_000) { has("今日热量") }
            picture(activity, "4-home")
        } finally {
            activity.close()
            stubs.stop()
        }
    }
}
