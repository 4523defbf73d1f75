/*
 * Builds a static page that shows new app features as grouped cards. FeatureIntroScreen passes a
 * title and the back callback to AppPage and fills its slot with one FeatureGroup. That group's
 * content holds FeatureItem rows, each putting an emoji icon beside a title, with a smaller
 * description below. recomposeFeatureIntroScreen draws the page again from the back callback
 * alone.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FeatureIntroScreen(onBack: () -> Unit) = AppPage("新特性", onBack = onBack) {
    // All six entries go in a single group, so they share one rounded card.
    FeatureGroup("最新推出") {
        FeatureItem("⏱", "全局报警提醒", "按名称记录报警并自定义提醒动作，例如喝水。针对每个报警，均可单独设置其提醒是否在锁屏状态下通告。")
        FeatureItem("🤖", "AI 住处估测", "进餐记录现支持通过与 AI 交谈来自己量测份量。")
        FeatureItem("⌚", "手表小组件", "三个新小组件可在时钟面板上添加。描述... 体力： 错过使用腕步奖励；卡路：查看这一天记录的总热量；实动：查看您的健康应用程序中的累积力量。")
        FeatureItem("💪", "性别团“而创出现”可选", "可选择将建立力量训练。")
        FeatureItem("💾", "最佳设置", "系统交强改跳转器，提升了准确性及可靠性，以获得更迅速的体验。")
        FeatureItem("📈", "黑暗模式的近段", "黑暗模式的近段在粗体了现色。")
    }
}

@Composable
internal fun FeatureGroup(title: String, content: @Composable () -> Unit) {
    // The clip comes before background, so the translucent white fill takes the 24dp rounded
    // corners. The padding comes after, so the 8dp vertical inset stays inside the card.
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp))
        .background(Color.White.copy(alpha = 0.72f)).padding(vertical = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The 20dp horizontal padding matches FeatureItem's, so the group heading lines up with
        // each item's icon.
        Text(title, modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp), color = FoodColors.darkGreen, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        content()
    }
}

@Composable
internal fun FeatureItem(icon: String, title: String, description: String) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(icon, fontSize = 20.sp)
            Spacer(Modifier.width(10.dp))
            Text(title, color = Color(0xFF101816), fontSize = 15.sp, fontWeight = FontWeight.Medium)
        }
        Spacer(Modifier.height(4.dp))
        // A 19sp line height on 13sp text spaces out descriptions that wrap onto several lines.
        Text(description, color = IOSSecondaryLabel, fontSize = 13.sp, lineHeight = 19.sp)
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [FeatureIntroScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun recomposeFeatureIntroScreen(onBack: () -> Unit, changed: Int): Any {
    FeatureIntroScreen(onBack)
    // Returns Unit, typed as Any, once the page has been drawn.
    return Unit
}
