/*
 * Draws the About page: a back header, a centred brand block with the build's version name, and a
 * card of tappable rows built with EntryRow. The update row is the only part with its own state.
 * latest holds the fetched version and checking marks a running check, and both go to
 * LoadLatestVersion in the composition's scope. Their values pick the row's label and decide what
 * a tap does. Every other row just calls the callback it was given.
 */
@file:JvmName("AboutScreen")

package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.ChatBubbleOutline
import androidx.compose.material.icons.rounded.PrivacyTip
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.swipeback.GlassCard
import com.bravato.app.BuildConfig
import com.bravato.app.data.remote.AppRemoteConfig
import kotlinx.coroutines.launch

/**
 * About (AppRoot.kt:513): version, what's new, check for update, feedback, privacy. Checking asks
 * the backend's app config for latestVersion (LoadLatestVersion); once a newer one is known, the
 * same row opens the download instead (as CallbackAction kind 0 does).
 */
@Composable
fun AboutScreenContent(
    onBack: () -> Unit,
    onFeatureIntro: () -> Unit,
    onFeedback: () -> Unit,
    onPrivacy: () -> Unit,
    onDownload: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This stays null until a check has produced a version. The state object itself is handed to
    // LoadLatestVersion.
    val latest = remember { mutableStateOf<String?>(null) }
    // This blocks a second check while one is running. It is set here and passed to
    // LoadLatestVersion along with latest.
    val checking = remember { mutableStateOf(false) }
    val current = BuildConfig.VERSION_NAME
    // When no version is known, the safe call yields null and "== true" turns that into false, so
    // the row offers a check rather than a download. Otherwise AppRemoteConfig.isLower compares
    // the build's version with the fetched one.
    val newer = latest.value?.let { AppRemoteConfig.isLower(current, it) } == true
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = "返回") }
            Text("关于热量计", style = MaterialTheme.typography.headlineSmall)
        }
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            brandLogo(Modifier)
            Spacer(Modifier.height(10.dp))
            Text("热量计", style = MaterialTheme.typography.titleLarge)
            Text("每一卡，都算数", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
            Text("v$current", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.outline)
        }
        GlassCard(Modifier.fillMaxWidth()) {
            EntryRow(Icons.Rounded.AutoAwesome, "新特性", "v$current 更新速览", onFeatureIntro)
            // The checking case comes first, so a repeat check shows progress even after a version
            // is known. The else case is a fetched version that is not newer.
            val detail = when {
                checking.value -> "正在检查…"
                latest.value == null -> "检查最新版本"
                newer -> "发现新版本 v${latest.value} · 点击下载"
                else -> "已是最新版本"
            }
            EntryRow(Icons.Rounded.SystemUpdate, "检查更新", detail) {
                // Once a newer version is known, a tap only downloads and never checks again.
                // Otherwise, a tap during a running check does nothing.
                if (newer) {
                    onDownload()
                } else if (!checking.value) {
                    // The flag is set before the launch, so a tap that comes before the coroutine
                    // starts is already ignored.
                    checking.value = true
                    scope.launch { LoadLatestVersion(context, latest, checking).load() }
                }
            }
            EntryRow(Icons.Rounded.ChatBubbleOutline, "问题反馈", "帮我们把热量计做得更好", onFeedback)
            EntryRow(Icons.Rounded.PrivacyTip, "隐私政策", "我们如何处理你的数据", onPrivacy)
        }
    }
}

@Composable
internal fun EntryRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    // Because clickable comes before padding, the padded area is also part of the click target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read the title and
        // subtitle text.
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        // Weight 1 gives the text column all the width left after the icon and the spacing.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(subtitle, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.outline)
        }
    }
}
