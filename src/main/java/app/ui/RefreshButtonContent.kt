/*
 * Draws a full-width row, padded by 15dp, with a clockwise-arrow symbol and a semibold label
 * centred in it, both in FoodColors.darkGreen. As a ColumnScope extension it can only be called
 * inside a Column, and the row sets no click handler of its own.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bravato.app.iosui.FoodColors
import com.bravato.app.iosui.SFSymbol

object RefreshButtonContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SFSymbol("arrow.clockwise", FoodColors.darkGreen, 18.dp)
            // The leading space in the label separates it from the 18dp symbol, because the row
            // sets no spacing between items.
            Text(" 换一批", color = FoodColors.darkGreen, fontWeight = FontWeight.SemiBold)
        }
    }
}
