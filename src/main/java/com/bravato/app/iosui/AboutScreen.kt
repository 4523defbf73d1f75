/*
 * Renders the About page as a scrolling column of two translucent rounded cards. The first shows
 * the app icon, name, tagline and a hard-coded version label. The second holds tappable rows that
 * call the navigation callbacks passed in, or run a local update check. That check fetches
 * version.json from the site derived from the auth base URL and stores the parsed version in
 * remembered state. The update row's subtitle is recomputed from that state on each recomposition.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.network.authBaseUrl
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

@Composable
fun AboutScreen(
    onBack: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onOpenFeedback: () -> Unit,
    onOpenFeatureIntro: () -> Unit = {},
) {
    // 检查更新：拿官网 version.json 的 version 对比本地版本
    val latest = remember { mutableStateOf<String?>(null) }
    // Blocks overlapping requests and drives the checking subtitle; both states are held by
    // remember, so they reset when the screen leaves composition.
    val checking = remember { mutableStateOf(false) }
    fun checkUpdate() {
        if (checking.value) return
        checking.value = true
        Haptics.tap()
        // Strips a trailing "/api" from the auth base URL to reach the site root; a URL without
        // that suffix is used unchanged.
        val site = authBaseUrl()?.removeSuffix("/api")
        // Without a base URL no request is made, and the flag is cleared so the row is not stuck
        // on the checking text.
        if (site == null) { checking.value = false; return }
        MainScope().launch(Dispatchers.IO) {
            // Any network or parse failure, or a missing or non-primitive "version" field, yields
            // null, which brings back the default prompt rather than an error.
            latest.value = runCatching {
                val text = rdClient.get("$site/version.json").bodyAsText()
                (rdJson.parseToJsonElement(text).jsonObject["version"] as? JsonPrimitive)?.content
            }.getOrNull()
            // Cleared after latest is set, so the subtitle moves straight from checking to the
            // result.
            checking.value = false
        }
    }
    AppPage("关于", onBack = onBack) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(28.dp))
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(Color.White.copy(alpha = 0.72f)).padding(vertical = 30.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.size(76.dp).clip(CircleShape).background(FoodColors.primary.copy(alpha = 0.14f)), contentAlignment = Alignment.Center) { Text("🍏", fontSize = 38.sp) }
                Spacer(Modifier.height(12.dp))
                Text("热量计", color = Color(0xFF101816), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Column(horizontalAlignment = Alignment.CenterHorizontally) { Text("每一卡，都算数", color = IOSSecondaryLabel, fontSize = 13.sp) }
                Spacer(Modifier.height(6.dp))
                // Matches the "1.1.1" literal compared against below, so a release bump needs both
                // changed.
                Text("v1.1.1", color = FoodColors.darkGreen.copy(alpha = 0.6f), fontSize = 12.sp)
            }
            Spacer(Modifier.height(16.dp))
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(Color.White.copy(alpha = 0.72f))) {
                SettingEntryRow("sparkles", "新特性", "AI 拍照识别 · 扫一扫 · 智能计划 · 数据看板") { onOpenFeatureIntro() }
                Spacer(Modifier.height(1.dp).fillMaxWidth().background(Color(0xFFE5E5EA)))
                val updateDetail = when {
                    checking.value -> "正在检查…"
                    latest.value == null -> "检查官网最新版本"
                    // The !! is reached only after the null branch above. The comparison is plain
                    // String order, character by character: "1.2.0" > "1.1.1" because '2' > '1' at
                    // index 2, so a new version is reported, while "1.1.1" itself falls to the
                    // up-to-date branch.
                    latest.value!! > "1.1.1" -> "发现新版本 v${latest.value} · 去官网下载"
                    else -> "已是最新版本"
                }
                // A second tap while a check runs does nothing, because checkUpdate returns early
                // on the checking flag.
                SettingEntryRow("arrow.clockwise", "检查更新", updateDetail) { checkUpdate() }
                Spacer(Modifier.height(1.dp).fillMaxWidth().background(Color(0xFFE5E5EA)))
                SettingEntryRow("hand.raised", "隐私政策", "我们如何处理你的数据") { onOpenPrivacy() }
                Spacer(Modifier.height(1.dp).fillMaxWidth().background(Color(0xFFE5E5EA)))
                SettingEntryRow("envelope", "问题反馈", "帮我们把 app 做得更好") { onOpenFeedback() }
            }
            Spacer(Modifier.height(14.dp))
            Text("京ICP备0000000000号-1\n官网 app-site.example · © 2026 热量计 BravaTo", color = IOSSecondaryLabel, fontSize = 12.sp, textAlign = TextAlign.Center, lineHeight = 18.sp)
            Spacer(Modifier.height(28.dp))
        }
    }
}
