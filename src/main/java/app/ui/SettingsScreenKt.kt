/*
 * Renders a scrollable settings page from an optional account, passing each row tap to a callback
 * supplied by the caller. SettingsScreen lays out a header, an identity card, a card of SetItem
 * rows and a card of ActionRow entries separated by divider, all tinted by the file-level colour
 * values. Two local flags drive the account-deletion flow: one opens the confirmation dialog, its
 * confirm button swaps it for a timed notice, and a LaunchedEffect clears that notice and then
 * informs the caller.
 */
@file:JvmName("SettingsScreenKt")

package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ExitToApp
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.ConfirmationNumber
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.UserProfile
import com.bravato.app.data.remote.Account
import kotlinx.coroutines.delay

@Composable
@JvmName("settingsScreen")
fun SettingsScreen(
    account: Account?,
    profile: UserProfile?,
    onBack: () -> Unit,
    onLogin: () -> Unit,
    onLogout: () -> Unit,
    onToastHandled: (() -> Unit)?,
    onEditProfile: () -> Unit,
    onCheckUpdate: (() -> Unit)?,
    onRedeemCode: (() -> Unit)?,
    onAbout: (() -> Unit)?,
) {
    // Both flags are held only through remember, so they reset to false if the screen leaves
    // composition.
    var showDeleteHint by remember { mutableStateOf(false) }
    var showToast by remember { mutableStateOf(false) }
    // Hides the notice again after a short while once it has been shown
    LaunchedEffect(showToast) {
        // The effect restarts whenever showToast changes, including when it sets the flag back to
        // false itself. This early return stops that restart, and the first composition, from
        // waiting and calling onToastHandled again.
        if (!showToast) return@LaunchedEffect
        // If showToast turns false before the 1800 ms pass, the key change cancels this coroutine,
        // and onToastHandled is skipped for that showing.
        delay(1800)
        showToast = false
        onToastHandled?.invoke()
    }
    // verticalScroll comes before padding, so the 16 dp inset scrolls with the content instead of
    // staying fixed.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Rounded.ChevronLeft, contentDescription = null, tint = titleColor) }
            Text("设置", fontSize = 22.sp, fontWeight = FontWeight.Bold, color = titleColor)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(cardColor)
                .padding(horizontal = 16.dp, vertical = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Box(
                Modifier.size(64.dp).clip(CircleShape)
                    .background(Brush.linearGradient(listOf(Color(0xFF6CE8B4), Color(0xFF00A870)))),
                contentAlignment = Alignment.Center,
            ) { Text(account?.avatar ?: "👤", fontSize = 30.sp) }
            // Each fallback applies per field. A signed-in account whose avatar, nickname or
            // masked identity is null still shows the guest text for that field alone.
            Text(account?.nickname ?: "访客", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = titleColor)
            Text(account?.maskedIdentity ?: "登录后可多设备同步数据", fontSize = 13.sp, color = subtitleColor)
        }

        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(cardColor),
            verticalArrangement = Arrangement.Top,
        ) {
            // Nullable callbacks go straight to SetItem. When onRedeemCode or onAbout is null, the
            // row still shows and takes taps but does nothing.
            SetItem(Icons.Rounded.Person, Color(0xFFE8F4EC), iconColor, "个人资料", "身高体重目标 · 编辑", onEditProfile)
            divider()
            SetItem(Icons.Rounded.ConfirmationNumber, Color(0xFFFFF3E0), Color(0xFFA66D00), "兑换码", "兑换识别加赠次数", onRedeemCode)
            divider()
            SetItem(Icons.Rounded.Info, Color(0xFFE8F0F8), Color(0xFF4A7FB5), "关于热量计", "版本 · 检查更新 · 新特性", onAbout)
        }

        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(cardColor),
            verticalArrangement = Arrangement.Top,
        ) {
            // With an account, this card holds two rows split by a divider. Without one it holds a
            // single sign-in row, so logout and deletion appear only while account is non-null.
            if (account != null) {
                ActionRow(Icons.AutoMirrored.Rounded.ExitToApp, logoutColor, "退出登录", titleColor, onLogout)
                divider()
                // This row only raises the local dialog flag; no caller callback runs here.
                ActionRow(Icons.Rounded.DeleteForever, dangerColor, "注销账号", dangerColor) { showDeleteHint = true }
            } else {
                ActionRow(Icons.AutoMirrored.Rounded.ExitToApp, logoutColor, "登录 / 注册", titleColor, onLogin)
            }
        }

        // Tapping outside the dialog and tapping the dismiss text both clear the flag. Only the
        // confirm text also starts the notice.
        if (showDeleteHint) {
            AlertDialog(
                onDismissRequest = { showDeleteHint = false },
                confirmButton = {
                    Text("提交申请", modifier = Modifier.clickable {
                        showDeleteHint = false
                        // Setting this flag is what starts the LaunchedEffect countdown above.
                        showToast = true
                    })
                },
                dismissButton = { Text("我再想想", modifier = Modifier.clickable { showDeleteHint = false }) },
                title = { Text("注销账号") },
                text = { Text("提交后将通过 App 申请并由服务端人工处理，账号封禁前数据保留用于纠纷核查。") },
                containerColor = cardColor,
            )
        }

        // The notice animates its height on entry and exit, so the content below moves smoothly
        // instead of jumping.
        AnimatedVisibility(visible = showToast, enter = fadeIn() + expandVertically(), exit = fadeOut() + shrinkOut()) {
            Text("注销申请已提交", modifier = Modifier.fillMaxWidth(), color = Color.White)
        }
        Spacer(Modifier.height(4.dp))
        Text("热量计 v1.1.3 · ", fontSize = 12.sp, color = subtitleColor, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
    }
}

/**
 * Draws a list row made of an icon tile, a title over a smaller description, and a trailing
 * chevron. The whole padded row is the tap target because clickable comes before padding. A null
 * onClick still shows the ripple but runs no action.
 */
@Composable
@JvmName("setItem")
internal fun SetItem(icon: ImageVector, iconBg: Color, iconTint: Color, title: String, desc: String, onClick: (() -> Unit)?) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick?.invoke() }.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(10.dp)).background(iconBg),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = iconTint) }
        // weight(1f) gives the text column the remaining width, which keeps the chevron at the
        // right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.Medium, color = titleColor)
            Text(desc, fontSize = 12.sp, color = subtitleColor)
        }
        Icon(imageVector = Icons.Rounded.ChevronRight, contentDescription = null, modifier = Modifier.size(20.dp), tint = chevronColor)
    }
}

/**
 * Draws a plainer row for account actions: a bare icon tinted by the iconBg parameter, then the
 * title in the given colour. Unlike SetItem, it requires a callback and shows no chevron.
 */
@Composable
@JvmName("actionRow")
internal fun ActionRow(icon: ImageVector, iconBg: Color, title: String, titleColor: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = iconBg)
        Text(title, fontSize = 15.sp, color = titleColor, fontWeight = FontWeight.Medium)
    }
}

/**
 * Draws a 1 dp full-width line in dividerColor between rows inside a card.
 */
@Composable
internal fun divider() {
    Box(
        Modifier.fillMaxWidth().height(1.dp).background(dividerColor).padding(start = 64.dp)
    )
}

/**
 * These are the shared tints for this screen. titleColor and accentColor are internal, so other
 * files in the module can read them; the rest are private to this file.
 */
@get:JvmName("getTitleColor") internal val titleColor = Color(0xFF1F2421)
private val subtitleColor = Color(0xFF6B7570)
private val cardColor = Color.White
private val dangerColor = Color(0xFFE2553B)
internal val accentColor = Color(0xFFC23A23)
private val iconColor = Color(0xFF1A7F4B)
private val logoutColor = Color(0xFF9AA4A0)
private val dividerColor = Color(0xFFECEEED)
private val chevronColor = Color(0xFFC7CCC9)
