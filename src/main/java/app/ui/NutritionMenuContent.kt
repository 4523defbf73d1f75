/*
 * Builds a top-aligned vertical menu of three entry rows separated by dividers, and forwards taps
 * on the first two rows to the caller's callbacks.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudSync
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.InsertChart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun NutritionMenuContent(onNutritionClick: () -> Unit, onTrainingClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        EntryRow(Icons.Rounded.InsertChart, "饮食分析", "食物结构与热量摄入分析", onClick = onNutritionClick)
        Divider()
        EntryRow(Icons.Rounded.DirectionsRun, "运动记录", "训练历史与消耗", onClick = onTrainingClick)
        Divider()
        // This row passes an extra positional false before its handler, and its click lambda is
        // empty, so tapping it calls neither callback.
        EntryRow(Icons.Rounded.CloudSync, "数据同步", "多设备同步（后端就绪后开放）", false, onClick = { })
    }
}
