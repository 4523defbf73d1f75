package app.ui

import com.bravato.app.data.SessionManager
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.data.remote.AuthResult
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.app.network.authBaseUrl
import com.bravato.stubs.StubServers
import com.bravato.stubs.StubSettings
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.RuntimeEnvironment

/**
 * For the screen tests: the compose rule's host activity (ComposeHost) and the stand-in backend,
 * with the app's backend setting pointed at it. Use [rules] around the compose rule.
 */
class StubBackedUi(private val settings: StubSettings = StubSettings(quiet = true)) : ExternalResource() {
    lateinit var stubs: StubServers

    override fun before() {
        stubs = StubServers.start(settings)
        AuthBaseUrlHolder.url = stubs.backendUrl
    }

    override fun after() {
        AuthBaseUrlHolder.url = null
        stubs.stop()
    }

    /** Registers [phone] with its SMS code and keeps the session, as a sign-in does. */
    fun signIn(phone: String, password: String = PASSWORD): AuthResult = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        val api = AuthApiFactory.create(ctx)
        api.sendCode(phone)
        api.register(phone, password, stubs.backend.smsCodeFor(phone)!!, "小明", "").also {
            SessionManager.save(ctx, SessionManager.Session(it.token, it.expiresAt, it.account))
        }
    }

    /** ComposeHost, then this, then [compose]. */
    fun rules(compose: TestRule): RuleChain = RuleChain.outerRule(ComposeHost()).around(this).around(compose)

    companion object {
        const val PASSWORD = "Abc12345"
    }
}
