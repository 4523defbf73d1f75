/*
 * Renders the body of a goal progress card in three parts: a title row with the estimated weeks to
 * the goal, a row with the target weight beside the change so far and the current weight, and an
 * 8dp rounded bar. The caller computes every value, so the composable only formats and lays them
 * out. It reads progressFraction.value during composition, so a change to that state recomposes
 * the bar's fill.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bravato.app.data.UserProfile
import kotlin.math.abs

@Composable
fun GoalProgressCardContent(
    userProfile: UserProfile,
    targetWeight: Double?,
    weightChange: Double,
    progressFraction: State<Float>,
    weeksToGoal: Int?
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // 标题行
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("目标进度", style = MaterialTheme.typography.titleMedium)
            // A null weeksToGoal shows 保持节奏 in place of a week count, while a value such as 6
            // shows 预计 6 周达成.
            Text(
                text = weeksToGoal?.let { "预计 $it 周达成" } ?: "保持节奏",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // 目标与已减/已增信息
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A null target prints a dash in place of the number, so the card still renders as 目标
            // —kg.
            Text(
                text = "目标 ${targetWeight?.let { formatDecimal(it) } ?: "—"}kg",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                text = buildString {
                    // The 已减 or 已增 wording follows the profile's fatLoss flag rather than the sign
                    // of weightChange. abs() then drops the sign, so -2.5 and 2.5 print the same
                    // magnitude.
                    if (userProfile.fatLoss) append("已减 ") else append("已增 ")
                    append("${formatDecimal(abs(weightChange))}kg")
                    append(" · 当前 ${formatDecimal(userProfile.weightKg)}kg")
                },
                style = MaterialTheme.typography.labelSmall
            )
        }

        // 进度条
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(CircleShape)
                .background(Color(0xFFE8F5EF))
        ) {
            // The fill takes progressFraction of the track's width, so 0.4 covers 40% of it. Both
            // boxes clip to CircleShape, which gives the track and the fill rounded ends.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progressFraction.value)
                    .fillMaxHeight()
                    .clip(CircleShape)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFF00C389), Color(0xFF00795B))
                        )
                    )
            )
        }
    }
}
