package com.bravato.app.iosui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.form.FoodItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultFoodCardTest {
    private val compose = createComposeRule()

    // The compose rule starts a bare ComponentActivity, which the app's manifest does not declare.
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun gramsStayInsideThePlateRangeOnButtonsAndSlider() {
        val picked = mutableListOf<Double>()
        compose.setContent {
            ResultFoodCard(FoodItem("米饭", 700.0), 800.0, 12.25, 1.0, 170.0, 116.0, { picked += it }, {}, plateSize = "LARGE_PLATE")
        }
        // A large plate allows 150..600 g: 700 g is shown as 600 g and "+" cannot pass it.
        compose.onNodeWithText("600 g").assertExists()
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("-").performClick()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(300f) }
        assertEquals(listOf(600.0, 575.0, 300.0), picked)
        // Macros to one decimal, half to even.
        compose.onNodeWithText("12.2").assertExists()
    }
}
