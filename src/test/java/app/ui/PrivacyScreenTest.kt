/*
 * Renders PrivacyScreen alone and checks that its title, its date line and its first section
 * heading exist. The last section is scrolled to before asserting it is displayed, since
 * assertExists alone passes for an off-screen node.
 */
package app.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Privacy policy: its title, dates and sections. */
@RunWith(RobolectricTestRunner::class)
class PrivacyScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test fun showsThePolicyTitleAndItsSections() {
        compose.setContent { PrivacyScreen() }
        compose.onNodeWithText("隐私政策").assertExists()
        compose.onNodeWithText("更新日期：2026年8月18日 · 生效日期：2026年8月18日").assertExists()
        compose.onNodeWithText("一、我们收集哪些信息").assertExists()
        compose.onNodeWithText("七、政策更新").performScrollTo().assertIsDisplayed()
    }
}
