/*
 * Renders splashScreen with a callback that sets a flag, checks the entry prompt is shown, then
 * waits up to 10 s for onFinish to be called with no tap.
 */
package app.ui

import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash shows the brand and, after its pulse, calls onFinish by itself. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    private val compose = mainThreadComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ComposeHost()).around(compose)

    @Test fun splashCallsOnFinish() {
        var finished = false
        compose.setContent { splashScreen { finished = true } }
        compose.onNodeWithText("点击任意处进入").assertExists()
        compose.waitUntil(10_000) { finished }
    }
}
