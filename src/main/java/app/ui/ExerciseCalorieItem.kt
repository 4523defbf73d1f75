/*
 * Renders a list item header: a bold title above a smaller secondary-coloured line that shows the
 * burn formula with the stored value inserted.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.iosui.IOSSecondaryLabel

 class ExerciseCalorieItem(val calories: Double) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Children stack top to bottom, 4 dp apart, aligned to the start edge.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
            Text("添加运动", fontWeight = FontWeight.Bold, fontSize = 16.sp)
            // toInt truncates toward zero, so a value of 72.9 shows as 72.
            Text(
                "消耗 = MET × 3.5 × 体重(${calories.toInt()}kg) ÷ 200 × 分钟",
                color = IOSSecondaryLabel,
                fontSize = 12.sp
            )
        }
    }
}
