package app.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import com.bravato.app.data.SessionManager
import com.bravato.app.data.remote.AuthApiFactory
import com.bravato.app.data.remote.AuthResult
import com.bravato.app.network.AuthBaseUrlHolder
import com.bravato.app.network.authBaseUrl
import com.bravato.stubs.StubServers
import com.bravato.stubs.StubSettings
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * For the screen tests: registers the compose rule's host activity (library manifests are not
 * merged, so Robolectric does not know it) and runs the stand-in backend, pointing the app's
 * backend setting at it. Order it before the compose rule.
 */
class StubBackedUi(private val settings: StubSettings = StubSettings()) : ExternalResource() {
    lateinit var stubs: StubServers

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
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

    companion object {
        const val PASSWORD = "Abc12345"
    }
}
