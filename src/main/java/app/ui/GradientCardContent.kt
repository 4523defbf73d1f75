/*
 * Draws the white text of a gradient card. A bold headline shows today's burned kcal, and a dimmer
 * line below shows the record count and how much of that burn is counted back into the goal.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.UserProfile
import com.bravato.app.iosui.formatWhole

@Composable
fun ColumnScope.GradientCardContent(
    totalKcal: Double,
    profile: UserProfile?,
    records: State<List<*>>,
) {
    Column(
        modifier = Modifier.padding(all = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "今日消耗 ${formatWhole(totalKcal)} kcal",
            color = Color.White,
            fontSize = 30.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            lineHeight = 36.sp,
        )
        // The eat-back share falls back to 0.5 when profile is null; for example, 600 kcal burned
        // with a ratio of 0.5 gives 300 kcal.
        val kcal = (profile?.eatBackRatio ?: 0.5) * totalKcal
        // Reading records.value inside the composable makes this line recompose when the list
        // changes; only its size is shown.
        Text(
            "共 ${records.value.size} 次 · 目标已含吃回 ${formatWhole(kcal)} kcal",
            color = Color.White.copy(alpha = 0.85f),
            fontSize = 13.sp,
            letterSpacing = 0.3.sp,
        )
    }
}
