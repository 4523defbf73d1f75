package app.ui

import androidx.compose.ui.test.onNodeWithText
import com.bravato.app.data.UserProfile
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Me tab: the body tiles come from the profile. */
@RunWith(RobolectricTestRunner::class)
class MeScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test fun showsBmiFromTheProfile() {
        // 81 kg at 180 cm: 81 / 1.8² = 25.0.
        compose.setContent { MeScreen(null, UserProfile(heightCm = 180.0, weightKg = 81.0), {}, {}, {}, {}, {}, {}, {}) }
        compose.onNodeWithText("BMI").assertExists()
        compose.onNodeWithText("25.0").assertExists()
        compose.onNodeWithText("未登录").assertExists()
    }
}
