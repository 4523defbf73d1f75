/*
 * Tests RedeemScreen's membership and quota display. The first test uses StubBackedUi with one
 * redeem code configured, signs in, redeems it and checks the tier and the 30-day remainder. The
 * second replaces the backend with a minimal JDK HttpServer that answers /api/quota with a fixed
 * body. It saves a session directly and checks that the remaining time comes from remaining_days.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.bravato.app.data.SessionManager
import com.bravato.app.data.remote.Account
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.stubs.StubSettings
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Redeem: the membership and today's recognition quota, and a redeemed month code. */
@RunWith(RobolectricTestRunner::class)
class RedeemScreenTest {
    private val host = StubBackedUi(StubSettings(quiet = true, redeemCodes = listOf("MONTH1:month")))
    private val compose = mainThreadComposeRule()
    @get:Rule val rules: RuleChain = host.rules(compose)

    private fun waitFor(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun showsTheQuotaAndRedeemsACode() {
        host.signIn("13812345678")
        compose.setContent { RedeemScreen {} }
        waitFor("今日剩余识别次数")
        compose.onNodeWithText("免费版").assertExists()
        // The code is typed in lower case while the configured entry reads MONTH1, so redemption
        // is expected to succeed regardless of case.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("month1")
        compose.onNodeWithText("兑换").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("兑换成功")
        waitFor("月度会员")
        compose.onNodeWithText("剩余 30 天").assertExists()
    }

    // Slip: the remaining membership time was shown in seconds under the "天" (days) label.
    @Test fun remainingMembershipIsShownInDays() {
        val ctx = RuntimeEnvironment.getApplication()
        // 12 days is 12 × 86 400 = 1 036 800 s, so both fields agree; the screen must show 12, not
        // the seconds value.
        val quota = """{"ok":true,"tier":"month","remaining_days":12,"remaining_seconds":1036800,"today_calorie_quota":3}"""
        // Port 0 lets the OS choose a free port, read back through backend.address.port.
        val backend = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/quota") { ex ->
                val body = quota.toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // The base URL ends in /api, so the screen's quota request reaches the /api/quota
            // context.
            AuthBaseUrlHolder.url = "http://127.0.0.1:${backend.address.port}/api"
            // A session saved directly, with the largest possible expiry, so the screen sees a
            // signed-in user without a register call.
            SessionManager.save(ctx, SessionManager.Session("t0", Long.MAX_VALUE, Account("u1", "13812345678", "小明", createdAt = 0)))
            compose.setContent { RedeemScreen {} }
            waitFor("月度会员")
            compose.onNodeWithText("剩余 12 天").assertExists()
        } finally {
            // Stops the server even when an assertion fails, releasing the port.
            backend.stop(0)
        }
    }
}
