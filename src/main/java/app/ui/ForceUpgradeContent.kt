/*
 * Draws a full-screen, centered upgrade prompt from a remote config. It shows a title, the
 * config's update note or a default message, and the latest version when one is known. A button
 * passes the given Context to openUpgradePage.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.remote.AppRemoteConfig

@Composable
internal fun ForceUpgradeContent(config: AppRemoteConfig.Cfg, context: Context) {
    Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("升级后继续使用", fontSize = 24.sp, fontWeight = FontWeight.Bold)
            // This Spacer takes its size only from padding, so 8 dp on each side gives a 16 dp
            // gap, and the later 20 dp Spacer gives 40 dp.
            Spacer(Modifier.padding(8.dp))
            // ifBlank swaps in the default text when updateNote is empty or only whitespace, so
            // the prompt never shows an empty message.
            Text(
                config.updateNote.ifBlank { "当前版本过旧，为保障识别与数据同步，请升级到最新版本。" },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            // When latestVersion is blank, the version line is left out instead of showing a bare
            // label.
            if (config.latestVersion.isNotBlank()) {
                Text("最新版本 ${config.latestVersion}", modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.outline, fontSize = 12.sp)
            }
            Spacer(Modifier.padding(20.dp))
            Button(
                onClick = { openApkDownload(context) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(26.dp),
            ) { Text("立即升级") }
        }
    }
}
