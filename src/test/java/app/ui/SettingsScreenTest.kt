/*
 * Checks SettingsScreen with a signed-in account held in a mutable state, and with a logout built
 * from ClickAction kind 1 over that same state. The masked phone is checked first. After the
 * logout tap the test polls the meal table until it is empty, then expects the guest header,
 * because the screen reads account.value on each recomposition.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.bravato.app.data.AppDatabase
import com.bravato.app.data.MealRecord
import com.bravato.app.data.remote.Account
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings: the signed-in header, and logging out (AppRoot's ClickAction kind 1) clears the local meals. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()
    private val dao get() = AppDatabase.get(RuntimeEnvironment.getApplication()).mealRecordDao()

    @Test fun showsTheMaskedPhoneAndLoggingOutEmptiesTheMealRecords() {
        // One meal is inserted so the later empty check proves logout deleted rows.
        runBlocking { dao.insert(MealRecord(createdAt = 1, date = "2024-05-01", itemsJson = "米饭,150", kcalTotal = 174.0, proteinG = 3.9, fatG = 0.5, carbsG = 38.9)) }
        // Typed Any? to fit ClickAction's state parameter; the call below casts it back to
        // Account?.
        val account = mutableStateOf<Any?>(Account("u1", "13812345678", "小明", createdAt = 0))
        compose.setContent {
            val logout = ClickAction(rememberCoroutineScope(), LocalContext.current, account, 1)
            // Reading account.value in composition makes the screen recompose once logout changes
            // the state.
            SettingsScreen(account.value as Account?, null, {}, {}, { logout() }, null, {}, null, null, null)
        }
        compose.onNodeWithText("138****5678").assertExists()
        compose.onNodeWithText("退出登录").performScrollTo().performClick()
        compose.waitUntil(5_000) { runBlocking { dao.all().first() }.isEmpty() }
        compose.onNodeWithText("访客").assertExists()
        compose.onNodeWithText("登录 / 注册").assertExists()
    }
}
