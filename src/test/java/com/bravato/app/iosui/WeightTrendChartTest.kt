/*
 * Renders `WeightTrendChart` with dated weights and checks the week and month windows. Each window
 * shows the change from its first point to its last, and the first point's weight.
 */
package com.bravato.app.iosui

import android.app.Application
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.bravato.app.store.addDays
import com.bravato.app.store.todayKey
import app.ui.ComposeHost
import app.ui.mainThreadComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeightTrendChartTest {
    @get:Rule(order = 0) val host = ComposeHost()
    @get:Rule(order = 1) val compose = mainThreadComposeRule()

    @Test
    fun weekAndMonthWindowsScaleTheChangeToTheirOwnEnds() {
        val today = todayKey()
        // The dates are relative to `todayKey()`, so the week window holds only the points from -6
        // days and today, whatever the date the test runs.
        val weights = listOf(addDays(today, -20) to 73.0, addDays(today, -6) to 72.0, today to 71.4)
        compose.setContent { WeightTrendChart(weights) }
        // Week: 72.0 -> 71.4, a loss of 0.6 kg.
        compose.onNodeWithText("-0.6kg").assertExists()
        compose.onNodeWithText("72.0kg").assertExists()
        // Switching to the month tab brings the point from 20 days ago into the window: 73.0 to
        // 71.4 is -1.6 kg.
        compose.onNodeWithText("月").performClick()
        // Month: the 20-day-old 73.0 is the first point now.
        compose.onNodeWithText("-1.6kg").assertExists()
        compose.onNodeWithText("73.0kg").assertExists()
    }
}
