/*
 * Shows a heading followed by one bulleted row for each string that DietAnalysis.suggestions
 * produces for the result passed to the constructor. invoke() is the composable entry point, and
 * nothing is cached between calls.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.DietAnalysis

internal class DietAnalysisSuggestionsContent(private val result: DietAnalysis.Result) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("建议", color = Color(0xFF101816), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // Suggestions are computed again each time this body recomposes. An empty list leaves
            // only the heading.
            DietAnalysis.suggestions(result).forEach { s ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                    Text("·", color = FoodColors.primary, fontWeight = FontWeight.Bold)
                    Text(s, color = Color(0xFF3C3C43), fontSize = 13.sp)
                }
            }
        }
    }
}
