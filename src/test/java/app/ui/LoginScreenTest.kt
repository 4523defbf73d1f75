/*
 * Exercises LoginScreen's register, password-login and reset flows by tapping button text and
 * typing into editable fields by index. StubBackedUi starts the backend stub and points the app at
 * it. SMS codes are read back from that backend after "获取验证码", so each flow must request a code
 * before entering it. The session field captures the login callback's AuthResult and is reset to
 * null between steps, so each wait sees a new sign-in. The last test builds VerifyAndLoginAction
 * directly from state holders instead of driving the form.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.ui.StubBackedUi.Companion.PASSWORD
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.data.remote.AuthResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sign-in against the stand-in backend: register with an SMS code, password login, reset. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private val host = StubBackedUi()
    private val compose = mainThreadComposeRule()
    /**
     * The chain runs ComposeHost, then the stub backend, then the compose rule, so the backend is
     * up before any content is set.
     */
    @get:Rule val rules: RuleChain = host.rules(compose)
    /**
     * lazy, so the API is created on first use inside a test, after the rule chain's before()
     * steps have run.
     */
    private val api by lazy { AuthApiFactory.create(RuntimeEnvironment.getApplication()) }
    private var session: AuthResult? = null

    /**
     * Sends the click semantics action to the node directly rather than injecting a touch at its
     * bounds.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    /**
     * Index i counts editable nodes in semantics order, so positions depend on the form showing:
     * in the register form 0 is the phone, 1 the password, 2 the code and 3 the nickname.
     */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
    private fun code(phone: String): String {
        // The code exists only once the backend has handled the send request started by the tap,
        // hence the wait before the non-null assertion.
        compose.waitUntil(5_000) { host.stubs.backend.smsCodeFor(phone) != null }
        return host.stubs.backend.smsCodeFor(phone)!!
    }

    @Test fun registersWithSmsCodeThenLogsInAndAWrongPasswordShowsTheError() {
        compose.setContent { LoginScreen(api, { session = it }, {}) }
        tap("注册账号")
        field(0).performTextInput("13812345678")
        field(1).performTextInput(PASSWORD)
        tap("获取验证码")
        field(2).performTextInput(code("13812345678"))
        assertTrue(field(3).fetchSemanticsNode().config[SemanticsProperties.EditableText].text.isNotBlank()) // a random nickname is offered
        field(3).performTextReplacement("小明")
        tap("注册并登录")
        compose.waitUntil(5_000) { session != null }
        assertEquals("小明", session!!.account.nickname)

        session = null
        tap("← 返回登录")
        // Back on the login form the same indexes are reused: field 1 takes a wrong password
        // first, then the right one.
        field(1).performTextReplacement("Wrong999!")
        tap("登录")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("密码错误")).fetchSemanticsNodes().isNotEmpty() }
        field(1).performTextReplacement(PASSWORD)
        tap("登录")
        compose.waitUntil(5_000) { session != null }
        // The masked identity keeps the first three and last four digits: 13812345678 becomes
        // 138****5678.
        assertEquals("138****5678", session!!.account.maskedIdentity)
    }

    // Slip: the form passed (phone, password, code) to resetPassword(identity, code, newPassword).
    @Test fun forgotPasswordResetsWithTheSmsCode() {
        host.signIn("13812340000")
        // signIn already sent a code for this number, so the backend clock is moved 61 s ahead to
        // let the second send through.
        host.stubs.backend.clock = { System.currentTimeMillis() + 61_000 } // past the SMS resend gap
        compose.setContent { LoginScreen(api, { session = it }, {}) }
        tap("忘记密码")
        field(0).performTextInput("13812340000")
        field(1).performTextInput("Newpass123")
        tap("获取验证码")
        field(2).performTextInput(code("13812340000"))
        // In the reset form the confirm button still reads "登录"; field 1 holds the new password.
        tap("登录")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("密码已重置", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // A fresh login with the new password shows the reset reached the backend, not just the
        // on-screen message.
        assertEquals("13812340000", runBlocking { api.login("13812340000", "Newpass123") }.account.identity)
    }

    // Slip: register(phone, password, confirmPassword, nickname) made the confirmation the nickname.
    @Test fun registeringKeepsTheNickname() = runBlocking {
        api.sendCode("13812349999")
        // The action is built and invoked in one expression inside runBlocking, with PASSWORD
        // passed twice and "小红" last; the assertion expects that nickname on the resulting
        // account.
        VerifyAndLoginAction(
            api, { session = it }, mutableStateOf(true), mutableStateOf("13812349999"),
            mutableStateOf(host.stubs.backend.smsCodeFor("13812349999")!!), mutableStateOf(null), mutableStateOf(true),
            mutableStateOf(PASSWORD), mutableStateOf(PASSWORD), mutableStateOf("小红"),
        )()
        assertEquals("小红", session!!.account.nickname)
    }
}
