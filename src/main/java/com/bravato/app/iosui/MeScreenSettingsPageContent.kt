/*
 * Renders the settings page as one scrollable column of three cards (a profile hero, an entry list
 * and an account card) followed by a small version label, with a deregistration confirmation
 * dialog drawn outside that column. Its data and callbacks arrive through the constructor: the
 * nullable account and profile pick which texts, colours and buttons appear, and each tap is
 * forwarded to a caller-supplied callback. The dialog's visibility lives in
 * deregisterConfirmShown, passed in by the caller; the deregister row sets it to true and every
 * dialog exit sets it back to false. Confirming writes one store key before calling onDeregister.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.remote.Account
import com.bravato.app.data.KVStore
import com.bravato.app.data.UserProfile

// MARK: - 设置页：入口列表 + 退出登录 + 注销账号确认 + 版本

internal class MeScreenSettingsPageContent(private val account: Account?,
                                           private val profile: UserProfile?,
                                           private val onEditProfile: () -> Unit,
                                           private val onOpenRedeem: () -> Unit,
                                           private val onOpenAbout: () -> Unit,
                                           private val onLoggedOut: () -> Unit,
                                           private val onOpenLogin: () -> Unit,
                                           private val deregisterConfirmShown: MutableState<Boolean>,
                                           private val store: KVStore,
                                           private val onDeregister: () -> Unit) {
    /**
     * Declared as operator invoke so a holder of an instance can emit the page by calling it like
     * a function. It emits two siblings: the settings Column and, only while
     * deregisterConfirmShown is true, the AlertDialog. Because it reads that state's value here,
     * toggling the flag recomposes this function.
     */
    @Composable
    operator fun invoke() {
        // The scroll state is remembered inside this call, so the scroll position survives
        // recomposition but is neither shared with nor controlled by the caller. The
        // spacedBy(12.dp) arrangement sets the gap between the three cards and the version text.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) { ->

            // hero：头像（无账号或无头像时用 emoji 兜底）+ 昵称 + 身份信息
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White.copy(alpha = 0.72f)),
                contentAlignment = Alignment.TopStart
            ) { ->
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) { ->
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(
                                Brush.linearGradient(
                                    if (account != null) {
                                        // A signed-in account ends the avatar gradient with
                                        // FoodColors.primary. The first colour is identical in
                                        // both branches, so only the end colour tells the two
                                        // states apart.
                                        listOf(Color(4285327540L), FoodColors.primary)
                                    } else {
                                        // With no account the gradient ends in
                                        // FoodColors.darkGreen instead, and the avatar text below
                                        // falls back to the person emoji. That fallback is drawn
                                        // as plain Text at 26sp, just like account.avatar.
                                        listOf(Color(4285327540L), FoodColors.darkGreen)
                                    }
                                )
                            ),
                        contentAlignment = Alignment.Center
                    ) { ->
                        Text(
                            text = account?.avatar ?: "👤",
                            fontSize = 26.sp
                        )
                    }
                    // In this Elvis chain a non-null nickname wins. Otherwise, including a
                    // signed-in account whose nickname is null, the text depends on whether
                    // profile is set, so a guest with a saved profile sees the longer guest label.
                    Text(
                        text = account?.nickname ?: if (profile != null) {
                            "访客 · 资料已设置"
                        } else {
                            "访客"
                        },
                        color = Color(4279244822L),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The text falls back to the sign-in hint whenever maskedIdentity is null,
                    // while the colour is chosen by account presence alone.
                    Text(
                        text = account?.maskedIdentity ?: "登录后可多设备同步数据",
                        color = if (account != null) FoodColors.primary else IOSSecondaryLabel,
                        fontSize = 12.sp
                    )
                }
            }

            // 入口列表（个人资料 / 兑换码 / 关于）
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White.copy(alpha = 0.72f)),
                contentAlignment = Alignment.TopStart
            ) { ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) { ->
                    SettingEntryRow("person.crop.circle", "个人资料", "身高体重目标 · 编辑", { onEditProfile() })
                    // This 1dp Spacer with a background serves as a thin divider between entry
                    // rows. The account card reuses the same height and colour for its own
                    // divider.
                    Spacer(modifier = Modifier.height(1.dp).background(Color(4293256682L)))
                    // Each entry row gets a symbol name, a title, a subtitle and a lambda that
                    // forwards to the matching constructor callback, so the navigation itself
                    // happens in the caller.
                    SettingEntryRow("ticket", "兑换码", "兑换识别加赠次数", { onOpenRedeem() })
                    Spacer(modifier = Modifier.height(1.dp).background(Color(4293256682L)))
                    SettingEntryRow("info.circle", "关于热量计", "版本 · 检查更新 · 协议", { onOpenAbout() })
                }
            }

            // 已登录：退出登录 + 注销账号；未登录：登录按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White.copy(alpha = 0.72f)),
                contentAlignment = Alignment.TopStart
            ) { ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) { ->
                    if (account == null) {
                        // In the signed-out branch the card holds only this button, which hands
                        // onOpenLogin through unchanged. The logout and deregister rows exist only
                        // in the other branch, so they are never shown without an account.
                        IOSFilledButton(
                            "登录 / 注册",
                            onOpenLogin,
                            Modifier.padding(16.dp).fillMaxWidth(),
                            listOf(Color(4278240137L), Color(4279140195L))
                        )
                    } else {
                        // The logout row passes onLoggedOut directly to pressableScale together
                        // with a 0.98 scale. The row clears nothing itself, so any sign-out work
                        // belongs to that callback.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .pressableScale(0.98f, onLoggedOut)
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            contentAlignment = Alignment.TopStart
                        ) { ->
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) { ->
                                SFSymbol(
                                    name = "arrow.right.square",
                                    tint = Color(4293212469L),
                                    size = 22.dp
                                )
                                // This is a fixed 12dp gap between the 22dp icon and the label.
                                // The deregister row uses the same icon size and spacing, so the
                                // two rows line up.
                                Spacer(modifier = Modifier.width(12.dp))
                                Text(
                                    text = "退出登录",
                                    color = Color(4293212469L),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                        // This divider between the logout and deregister rows matches those in the
                        // entry card in height and colour.
                        Spacer(modifier = Modifier.height(1.dp).background(Color(4293256682L)))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .pressableScale(0.98f, {
                                    // Tapping deregister does not act immediately: it only raises
                                    // the shared flag, and the dialog at the end of invoke then
                                    // appears on the next recomposition.
                                    deregisterConfirmShown.value = true
                                })
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            contentAlignment = Alignment.TopStart
                        ) { ->
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) { ->
                                SFSymbol(
                                    name = "trash",
                                    tint = Color(4293212469L),
                                    size = 22.dp
                                )
                                Spacer(modifier = Modifier.width(12.dp))
                                // This Column stacks the title over a fainter subtitle, unlike the
                                // single-line logout row.
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) { ->
                                    Text(
                                        text = "注销账号",
                                        color = Color(4293212469L),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                    Text(
                                        text = "永久删除账号与全部数据",
                                        color = IOSSecondaryLabel.copy(alpha = 0.7f),
                                        fontSize = 12.sp
                                    )
                                }
                            }
                        }
                    } // end logged-in branch
                } // end account card column
            } // end account card box

            // 版本号
            Text(
                text = "v1.1.1",
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 4.dp),
                color = FoodColors.darkGreen.copy(alpha = 0.55f),
                fontSize = 12.sp
            )
        } // end settings column

        // 注销账号二次确认（不可逆，危险操作）
        if (deregisterConfirmShown.value) {
            // All three exits (tapping outside, Cancel and Confirm) clear the flag so the dialog
            // closes. Confirm clears it first, then writes the account_deregister_intent key to
            // the store, then calls onDeregister, so the key is already written when the callback
            // runs.
            AlertDialog(
                onDismissRequest = {
                    deregisterConfirmShown.value = false
                },
                confirmButton = {
                    TextButton(onClick = {
                        deregisterConfirmShown.value = false
                        store.putString("account_deregister_intent", "")
                        onDeregister()
                    }) { ->
                        Text("确认注销")
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        deregisterConfirmShown.value = false
                    }) { ->
                        Text("取消")
                    }
                },
                title = {
                    Text("注销账号")
                },
                text = {
                    Text("永久删除账号与全部数据")
                }
            )
        }
    }
}
