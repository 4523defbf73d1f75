/*
 * Drives the About screen, the feature-intro screen and AppPage under Robolectric, against a
 * stub-backed host whose settings report a latest version of 1.2.0. The first test composes
 * AboutScreenContent with no-op callbacks, taps 检查更新 and waits for the newer-version line, while
 * the other two check one feature title and that a tap drifting by a pixel still counts as a
 * single click.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.bravato.app.iosui.AppPage
import com.bravato.stubs.StubSettings
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** About: the version, and checking for updates against the backend's app config. */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    /**
     * The latestVersion override is the version the first test expects in the download line after
     * the check, above the shown v1.1.3.
     */
    private val host = StubBackedUi(StubSettings(quiet = true, configOverrides = mapOf("latestVersion" to "1.2.0")))
    private val compose = mainThreadComposeRule()
    /**
     * host.rules(compose) returns one RuleChain holding the host's rules and the compose rule, so
     * the order between them is set there.
     */
    @get:Rule val rules: RuleChain = host.rules(compose)

    @Test fun showsTheVersionAndANewerOneAfterCheckingForUpdates() {
        compose.setContent { AboutScreenContent({}, {}, {}, {}, {}) }
        compose.onNodeWithText("v1.1.3").assertExists()
        compose.onNodeWithText("检查更新").performClick()
        // The waitUntil from mainThreadComposeRule waits for idle before each check, so the
        // update-check result can recompose on the main thread; after 5 seconds the test fails.
        compose.waitUntil(5_000) {
            compose.onAllNodes(hasText("发现新版本 v1.2.0 · 点击下载")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test fun whatsNewListsThisVersionsFeatures() {
        compose.setContent { FeatureIntroScreen {} }
        compose.onNodeWithText("智能饮食推荐").assertExists()
    }

    @Test fun aTapThatDriftsAPixelStillClicksInsideAPage() {
        var clicks = 0
        compose.setContent { AppPage("新特性", onBack = {}) { Text("检查更新", Modifier.clickable { clicks++ }) } }
        // Down, a 1-pixel move, then up: clickable must still treat this as a tap, and exactly one
        // click is required.
        compose.onNodeWithText("检查更新").performTouchInput { down(center); moveBy(Offset(1f, 0f)); up() }
        assertEquals(1, clicks)
    }
}
