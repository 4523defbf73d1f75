/*
 * Renders `ResultFoodCard` for one food with a plate-size name and records each grams value it
 * reports through the callback. The buttons and the slider all stay inside that plate's range. The
 * macro shown as `12.2` comes from the 12.25 argument.
 */
package com.bravato.app.iosui

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.form.FoodItem
import org.junit.Assert.assertEquals
import app.ui.ComposeHost
import app.ui.mainThreadComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultFoodCardTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test
    fun gramsStayInsideThePlateRangeOnButtonsAndSlider() {
        val picked = mutableListOf<Double>()
        compose.setContent {
            // The card starts at 700 g, above the large plate's range. The lambda collects every
            // grams value the card reports.
            ResultFoodCard(FoodItem("米饭", 700.0), 800.0, 12.25, 1.0, 170.0, 116.0, { picked += it }, {}, plateSize = "LARGE_PLATE")
        }
        // A large plate allows 150..600 g: 700 g is shown as 600 g and "+" cannot pass it.
        compose.onNodeWithText("600 g").assertExists()
        // "+" at the 600 g cap still reports 600. "-" then reports 575, a 25 g step.
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("-").performClick()
        // The slider is found by its SetProgress action and set to 300, which the card reports as
        // 300.0.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(300f) }
        assertEquals(listOf(600.0, 575.0, 300.0), picked)
        // Macros to one decimal, half to even.
        compose.onNodeWithText("12.2").assertExists()
    }
}
