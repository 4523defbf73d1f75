/*
 * Draws a tab bar with one icon-and-label column per entry in TABS, all spaced evenly across the
 * width. The selected index lives in a MutableState<Int> that the caller passes in and can share
 * with other composables. Tapping a column writes its index into that state through selectTab.
 * Because Content reads tab.value, that write makes the row recompose and restyle itself.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private fun selectTab(i: Int, tab: MutableState<Int>) { tab.value = i }

class FoodAppTabRow(private val tab: MutableState<Int>) {
    @Composable fun Content() {
    // Custom tab bar. Active = green + filled symbol; inactive = grey + outline symbol.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The position in TABS is the value stored in the state, so reordering TABS changes which
        // stored index selects which tab.
        TABS.forEachIndexed { i, spec ->
            val selected = tab.value == i
            // Merged semantics makes the icon and label one accessibility node, and it reports
            // whether this tab is selected.
            Column(
                modifier = Modifier.pressableScale(0.92f) { selectTab(i, tab) }.semantics(mergeDescendants = true) { this.selected = selected }.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SFSymbol(name = if (selected) spec.filled else spec.outlined, color = if (selected) FoodColors.DarkGreen else Color(0xFF8E9B95), size = 24.dp)
                Spacer(Modifier.height(2.dp))
                // The inactive grey must stay the same as the icon's grey on the line above.
                Text(spec.title, color = if (selected) FoodColors.DarkGreen else Color(0xFF8E9B95), fontSize = 10.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
            }
        }
    }
}
}
