/*
 * Renders a score card as a row with two parts. The left part is a 92dp ring, drawn by a
 * ProgressRingPainter that reads scoreState, with the whole-number score laid over its centre. The
 * right part is a column with a caption, the grade text from BodyScore.gradeLabel, and a line
 * comparing this week with last week.
 */
package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bravato.app.data.BodyScore
import kotlin.math.abs

/**
 * The ring is driven by scoreState, while the number, grade and change line come from score. The
 * two values are passed separately, so they can differ.
 */
class BodyScoreCard(
    private val scoreState: State<Float>,
    private val score: Double,
    private val previousScore: Double
) {
    /**
     * The painter is remembered with scoreState as its key, so it is rebuilt only when a different
     * State object is passed in. The centre number uses toInt, which truncates, so 82.9 shows as
     * 82. For 82.4 against 80.0, d is 2.4 and the line reads "↑ 2 分" in the primary colour. A
     * change of 0.3 shows the flat text instead. Exactly 0.5 rounds to 1.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = Row(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) { Box(contentAlignment = Alignment.Center) { Canvas(Modifier.size(92.dp), remember(scoreState) { ProgressRingPainter(scoreState, 3) }); Text(score.toInt().toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge, color = Color(0xFF00795B)) }; Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) { Text("体型评分", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline); Text(BodyScore.gradeLabel(score), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold); val d = score - previousScore; if (abs(d) >= 0.5) { val up = d > 0; val p = Math.round(kotlin.math.abs(d)).toInt(); Text("较上周 ${if (up) "↑" else "↓"} ${p} 分", style = MaterialTheme.typography.labelSmall, color = if (up) MaterialTheme.colorScheme.primary else Color(0xFFFF9500)) } else Text("与上周持平", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline) } }
}
