package com.bravato.app.iosui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bravato.app.store.addDays
import com.bravato.app.store.todayKey
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeightTrendChartTest {
    private val compose = createComposeRule()

    // The compose rule starts a bare ComponentActivity, which the app's manifest does not declare.
    @get:Rule val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun weekAndMonthWindowsScaleTheChangeToTheirOwnEnds() {
        val today = todayKey()
        val weights = listOf(addDays(today, -20) to 73.0, addDays(today, -6) to 72.0, today to 71.4)
        compose.setContent { WeightTrendChart(weights) }
        // Week: 72.0 -> 71.4, a loss of 0.6 kg.
        compose.onNodeWithText("-0.6kg").assertExists()
        compose.onNodeWithText("72.0kg").assertExists()
        compose.onNodeWithText("月").performClick()
        // Month: the 20-day-old 73.0 is the first point now.
        compose.onNodeWithText("-1.6kg").assertExists()
        compose.onNodeWithText("73.0kg").assertExists()
    }
}
