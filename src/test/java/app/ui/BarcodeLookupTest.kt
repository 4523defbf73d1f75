/*
 * Calls lookUpBarcode directly against StubServersBase's stub servers, with three mutable states
 * in place of the screen stack, the current screen and the manual-entry code. A code known only to
 * Open Food Facts must end as a ScanResult state holding a single item with its name and grams,
 * while an unknown code must put that code into manual and leave current null.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import com.bravato.app.StubServersBase
import com.bravato.app.data.SessionStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Barcode lookup: a typed code -> local table -> backend -> Open Food Facts -> packaged-food result, or the manual entry. */
@RunWith(RobolectricTestRunner::class)
class BarcodeLookupTest : StubServersBase() {
    private val stack = mutableStateOf(emptyList<ScreenState?>())
    private val current = mutableStateOf<ScreenState?>(null)
    private val manual = mutableStateOf<String?>(null)

    @Test fun codeKnownOnlyToOpenFoodFactsGivesThePackagedFoodResult() {
        // The lookup here runs with the token from signUp stored in SessionStore; the unknown-code
        // test runs without one.
        SessionStore.setSessionToken(signUp("13800000103").token)
        runBlocking { lookUpBarcode(ctx, "6900000000045", stack, current, manual) }
        val item = (current.value as ScanResult).meal.items.single()
        assertEquals("燕麦片（示例食品）" to 40.0, item.name to item.grams)
        assertNull(manual.value)
    }

    @Test fun unknownCodeOpensTheManualEntry() {
        runBlocking { lookUpBarcode(ctx, "6999999999999", stack, current, manual) }
        assertEquals("6999999999999", manual.value)
        assertNull(current.value)
    }
}
