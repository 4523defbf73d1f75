/*
 * Renders a privacy policy page inside AppPage, which receives a title, a subtitle line and the
 * back callback. The page body is six numbered PolicySection blocks, each followed by a Hairline
 * divider, so sections and dividers alternate and a divider comes last. PolicySection stacks a
 * bold heading over lighter body text. The two invoke functions call PrivacyScreen or
 * PolicySection with the arguments they are given and return Unit typed as Any.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun Hairline() {
    // A full-width strip 1 dp tall; background comes after height in the chain, so the colour
    // fills just that strip.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFFE5E5EA))
    )
}

@Composable
internal fun PolicySection(title: String, body: String) {
    Column {
        Text(
            text = title,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF101816),
        )
        // The body sits 4 dp below the heading, and a 21 sp line height over 14 sp text gives 1.5
        // line spacing. Alpha 0.85 lightens the grey.
        Text(
            text = body,
            fontSize = 14.sp,
            color = Color(0xFF3C3C43).copy(alpha = 0.85f),
            lineHeight = 21.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}

@Composable
fun PrivacyScreen(onBack: () -> Unit) {
    // onBack goes to AppPage untouched, so leaving the page is left to the caller.
    AppPage("隐私政策", "更新于 2026年8月18日", onBack) {
        PolicySection("1. 我们收集什么信息", "本 App 只收集你使用 App 所必需的信息：你提供的昵称、饮食与训练记录、各项指标数值。这些数据用于为你提供热量计算、饮食记录和进度追踪功能。")
        Hairline()
        PolicySection("2. 数据存储方式", "除 AI 代扫功能提交食物图片用于识别外，几乎所有数据（饮食记录、训练记录、进度指标、Coach、BYOK、默认纯饮用水）均存储在你自己的设备本地。本 App 没有用户账号系统、没有云端同步功能。")
        Hairline()
        PolicySection("3. 第三方数据共享", "未经你的明确同意，我们不会将任何数据分享给第三方。但为了完成 AI 代扫餐食图片识别，你主动发起的拍照识别请求会使用你图片的压缩版本通过 App 后端请求识别服务；额度用尽后，可使用自己的识别服务密钥（BYOK）。")
        Hairline()
        PolicySection("4. 软件更新信息", "App 可能请求后端检查是否有可用更新，并下载官方发布的固定安装包地址。该功能不主动上传你的昵称、饮食记录、训练记录或进度指标。下载的安装包由 Android 系统校验签名与包名。")
        Hairline()
        PolicySection("5. 你的权利", "你可以随时在「我的」页面删除任意记录，或清空全部数据。删除后数据极其难以恢复，App 不保留任何备份。")
        Hairline()
        PolicySection("6. 未成年人保护", "本功能仅供成年人使用。若你未满 18 周岁，请在父母或监护人的指导下使用。")
        Hairline()
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [PrivacyScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun invokePrivacyScreen(onBack: () -> Unit, changed: Int): Any {
    PrivacyScreen(onBack)
    return Unit
}

/** Redraws [PolicySection] with the same arguments (the Java restart lambda's target). */
@Composable
fun invokePolicySection(title: String, body: String, changed: Int): Any {
    PolicySection(title, body)
    return Unit
}
