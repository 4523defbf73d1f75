/*
 * Renders a full-screen, centred upgrade prompt from the remote config. It shows a bold title,
 * then the update note, or a default message when the note is blank. The latest version appears
 * when one is given, followed by a button that opens the update page.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 升级提示页：显示更新说明和最新版本号，按钮打开更新页面。 */
@Composable
internal fun FoodAppContentUpgradeLambda(cfg: AppRemoteConfig.Cfg) {
  Box(
    modifier = Modifier.fillMaxSize().padding(horizontal = 40.dp),
    contentAlignment = Alignment.Center,
  ) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
      Text("升级后继续使用", color = Color(0xFF101816), fontSize = 24.sp, fontWeight = FontWeight.Bold)
      // ifBlank also catches whitespace-only notes, so a note of "  " shows the default text.
      val how = cfg.updateNote.ifBlank { "当前版本过旧，请升级到最新版本后继续使用。" }
      Text(
        how,
        color = IOSSecondaryLabel,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(vertical = 12.dp),
        lineHeight = 21.sp,
      )
      // When latestVersion is empty or whitespace, the whole version line is left out, so no bare
      // label appears.
      if (!cfg.latestVersion.isBlank()) {
        Text(
          "最新版本 " + cfg.latestVersion,
          color = IOSSecondaryLabel,
          fontSize = 12.sp,
        )
      }
      Spacer(Modifier.height(24.dp))
      // The button's link is fixed and does not come from cfg.
      GradientActionButton(
        text = "去更新",
        onClick = { openUrl("https://updates.example") },
      )
    }
  }
}
