/*
 * Renders the login card's form, which switches between plain login, registration and password
 * reset according to two shared Boolean states. All field values, the countdown and the status
 * message live in caller-owned MutableState objects, so this composable only reads them and writes
 * them back, and the caller keeps them across mode changes. The send-code buttons and the main
 * button run their network calls in the passed-in scope and report results through errorMessage.
 * One isSendingCode flag guards both the code buttons and the main button. One countdown drives
 * the 60-second resend lockout in both the reset row and the register row.
 */
package app.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.bravato.app.data.remote.AuthApi
import com.bravato.app.data.remote.AuthResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 登录卡片（GlassCard）内的表单内容
@Composable
internal fun ColumnScope.LoginCardContent(
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    scope: CoroutineScope,
    api: AuthApi,
    onLoginSuccess: (AuthResult) -> Unit,
    isForgotPassword: MutableState<Boolean>,
    isRegisterMode: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    phone: MutableState<String>,
    password: MutableState<String>,
    code: MutableState<String>,
    countdown: MutableState<Int>,
    isSendingCode: MutableState<Boolean>,
    nickname: MutableState<String>,
    selectedAvatar: MutableState<String?>,
) {
    Column(
        modifier = Modifier
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Reset mode is checked before register mode, so the reset title wins if both flags are
        // true; the submit handler below checks register first instead.
        Text(
            text = when {
                isForgotPassword.value -> "找回密码"
                isRegisterMode.value -> "注册账号"
                else -> "欢迎回来"
            },
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )

        // Only register mode offers a way back; leaving it also clears errorMessage so a
        // registration error does not stay on the login form.
        if (isRegisterMode.value) {
            TextButton(
                onClick = {
                    isRegisterMode.value = false
                    errorMessage.value = null
                },
                contentPadding = PaddingValues(0.dp),
            ) {
                Text("← 返回登录", fontSize = 13.sp, color = VePrimary)
            }
        }

        // 手机号
        RoundedField(
            value = phone.value,
            onValueChange = {
                phone.value = it
                errorMessage.value = null
            },
            placeholder = "手机号",
        )

        // 密码
        RoundedField(
            value = password.value,
            onValueChange = {
                password.value = it
                errorMessage.value = null
            },
            placeholder = when {
                // The password field is shared by all three modes; only its placeholder changes,
                // and its value is what resetPassword and register receive.
                isForgotPassword.value -> "新密码（8位以上，含3类字符）"
                isRegisterMode.value -> "密码（8位以上，含3类字符）"
                else -> "密码"
            },
            isPassword = true,
        )

        // 忘记密码模式：验证码输入框 + 获取验证码按钮
        if (isForgotPassword.value) {
            // The code input and send button sit in one row; the weighted Box lets the input take
            // whatever width the fixed-size button leaves.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    RoundedField(
                        value = code.value,
                        onValueChange = { code.value = it },
                        placeholder = "验证码",
                    )
                }
                // The button is greyed while countdown is above zero, and clicks are disabled then
                // or while any request is in flight. isSendingCode is set before the coroutine
                // starts, so a second quick tap is already blocked.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            if (countdown.value > 0) MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
                            else MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                        )
                        .clickable(
                            enabled = countdown.value == 0 && !isSendingCode.value,
                            onClick = {
                                isSendingCode.value = true
                                scope.launch {
                                    errorMessage.value = null
                                    try {
                                        // Reset mode asks for its code through forgotCode, while
                                        // the register row below uses sendCode; both write into
                                        // the same code state.
                                        api.forgotCode(phone.value)
                                        countdown.value = 60
                                        // The success notice goes into errorMessage, so it is
                                        // drawn by the same error-coloured Text further down.
                                        errorMessage.value = "✅ 验证码已发送至 ${phone.value}"
                                    } catch (e: Exception) {
                                        // On failure countdown stays 0, so the loop below never
                                        // runs and the button is usable again once isSendingCode
                                        // is cleared in finally.
                                        errorMessage.value = "发送失败：${e.message ?: "请重试"}"
                                    } finally {
                                        isSendingCode.value = false
                                    }
                                    // After a successful send this ticks 60 times at one-second
                                    // steps, for example 60, 59 … 0, and the button re-enables
                                    // when it reaches 0; the loop lives in the launched coroutine,
                                    // not in composition.
                                    while (countdown.value > 0) {
                                        delay(1000)
                                        countdown.value--
                                    }
                                }
                            }
                        )
                        .padding(horizontal = 14.dp, vertical = 13.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (countdown.value > 0) {
                            // The ring shrinks with the remaining time: at 30 seconds left the
                            // progress is 30 / 60f = 0.5.
                            CircularProgressIndicator(
                                progress = { countdown.value / 60f },
                                modifier = Modifier.size(14.dp),
                                color = MaterialTheme.colorScheme.outline,
                                strokeWidth = 2.dp,
                            )
                            Spacer(Modifier.size(6.dp))
                        }
                        Text(
                            text = if (countdown.value > 0) "${countdown.value}s 后重试" else "获取验证码",
                            style = MaterialTheme.typography.labelMedium,
                            color = if (countdown.value > 0) MaterialTheme.colorScheme.outline
                            else MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        }

        // 注册模式：密码校验提示
        if (isRegisterMode.value) {
            // Recomputed on every recomposition, so the hint follows each keystroke; an empty
            // result shows the check-mark text, otherwise all returned messages are joined with
            // "、".
            val pwErrs = validatePassword(password.value)
            val msg = if (pwErrs.isEmpty()) "✓ 密码可用" else pwErrs.joinToString("、")
            Text(
                msg,
                style = MaterialTheme.typography.labelSmall,
                color = if (pwErrs.isEmpty()) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.error
            )
        }

        // 注册模式专属：验证码行 + 昵称 + 头像选择
        if (isRegisterMode.value) {
            // This effect only enters composition while register mode is true, so it runs once per
            // entry into register mode and clears any nickname left from a previous visit; the
            // inner check is always true here.
            LaunchedEffect(isRegisterMode.value) {
                // 进入注册模式时重置昵称
                if (isRegisterMode.value) {
                    nickname.value = ""
                }
            }
            // 测试号跳过验证码输入
            if (phone.value != "13000000000") {
                // When phone equals the literal compared above, this row is not shown and register
                // is called with whatever code.value already holds.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        RoundedField(
                            value = code.value,
                            onValueChange = { code.value = it },
                            placeholder = "验证码",
                        )
                    }
                    // Same lockout rules as the reset-mode button, sharing the same countdown and
                    // isSendingCode, so a code sent in one mode also locks the button in the
                    // other.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                if (countdown.value > 0) {
                                    MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
                                } else {
                                    MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
                                }
                            )
                            .clickable(
                                enabled = countdown.value == 0 && !isSendingCode.value,
                                onClick = {
                                    isSendingCode.value = true
                                    scope.launch {
                                        errorMessage.value = null
                                        try {
                                            api.sendCode(phone.value)
                                            countdown.value = 60
                                            errorMessage.value = "✅ 验证码已发送至 ${phone.value}"
                                        } catch (e: Exception) {
                                            errorMessage.value = "发送失败：${e.message ?: "请重试"}"
                                        } finally {
                                            isSendingCode.value = false
                                        }
                                        // Counts the shared countdown down to 0 only after a
                                        // successful send, as in the reset row.
                                        while (countdown.value > 0) {
                                            delay(1000)
                                            countdown.value--
                                        }
                                    }
                                }
                            )
                            .padding(horizontal = 14.dp, vertical = 13.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = when {
                                // The register row shows just the remaining seconds, for example
                                // "42s", with no progress ring.
                                countdown.value > 0 -> "${countdown.value}s"
                                else -> "获取验证码"
                            },
                            style = MaterialTheme.typography.labelMedium,
                            color = if (countdown.value > 0) MaterialTheme.colorScheme.outline
                            else MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }

            // The nickname is passed unchanged to register; this form does no check on it.
            RoundedField(
                value = nickname.value,
                onValueChange = { nickname.value = it },
                placeholder = "昵称（必填 · 可修改）",
            )

            Text(
                "选个头像",
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.fillMaxWidth(),
            )
            // 点上传入口会弹出系统相册，让用户从本地相册选照片作为新头像
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // 自定义头像上传入口：调起系统相册
                item {
                    // Only values starting with "http" count as a custom avatar. The pending
                    // marker set on click does not, so the ring stays off until selectedAvatar is
                    // replaced by such a value.
                    val isCustomSelected = selectedAvatar.value?.startsWith("http") == true
                    val context = LocalContext.current
                    Box(
                        modifier = Modifier
                            .size(52.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon is loaded from the app's own drawable by resource name through
                        // an android.resource URI, so Coil resolves it like any other image model.
                        AsyncImage(
                            model = Uri.parse("android.resource://${context.packageName}/drawable/ic_avatar_add_photo"),
                            contentDescription = "上传头像",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(52.dp)
                                .clip(CircleShape)
                                .then(
                                    if (isCustomSelected)
                                        Modifier.border(2.dp, VePrimary, CircleShape)
                                    else
                                        Modifier
                                )
                                .clickable {
                                    // The marker is set before the picker opens. Because it
                                    // matches no preset slug, every preset circle is deselected at
                                    // once.
                                    selectedAvatar.value = "file://upload-pending"
                                    // 调起系统图库（仅图片）
                                    launcher.launch(
                                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                                    )
                                }
                                .then(
                                    if (isCustomSelected)
                                        Modifier.border(2.dp, VePrimary, CircleShape)
                                    else
                                        Modifier
                                ),
                        )
                    }
                }
                // Each entry is a slug string. The circle shows only its leading id, but selection
                // stores the whole slug.
                items(defaultHomeAssets) { slug ->
                    // slug 形如 "9" / "9 night" / "9 front"，id 是第一个片段
                    val idOnly = slug.substringBefore(" ").ifEmpty { slug }
                    val short = idOnly
                    // Compared against the full slug, so "9" and "9 night" are separate choices
                    // even though both circles are labelled "9".
                    val selected = selectedAvatar.value == slug
                    Box(
                        modifier = Modifier
                            .size(52.dp)
                            .clip(CircleShape)
                            .then(
                                if (selected)
                                    Modifier.background(
                                        VePrimary.copy(alpha = 0.15f),
                                    )
                                else
                                    Modifier.background(
                                        VeGlassFloor,
                                    )
                            )
                            .then(
                                if (selected)
                                    Modifier.border(2.dp, VePrimary, CircleShape)
                                else
                                    Modifier.border(1.dp, VeBorder, CircleShape)
                            )
                            .clickable { selectedAvatar.value = slug },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Shows only the id part, so slugs that share an id look identical in this
                        // row.
                        Text(short, fontSize = 13.sp)
                    }
                }
            }
        }

        // Copied into a local so the null check lets error be used as a non-null String below.
        val error = errorMessage.value
        if (error != null) {
            Text(
                error,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error
            )
        }

        // 登录 / 注册按钮
        GradientPillButton(
            label = if (isRegisterMode.value) "注册并登录" else "登录",
            onClick = {
                scope.launch {
                    // The main button reuses isSendingCode as its loading flag. While login,
                    // register or reset runs, the send-code buttons are disabled as well.
                    isSendingCode.value = true
                    errorMessage.value = null
                    try {
                        // Register is checked before reset, so register wins if both flags are
                        // set. Register and login both produce a response whose message and status
                        // are handled below.
                        val response = if (isRegisterMode.value) {
                            api.register(
                                phone.value, password.value, code.value, nickname.value,
                                selectedAvatar.value ?: ""
                            )
                        } else if (isForgotPassword.value) {
                            // The reset result is not inspected. If the call returns without
                            // throwing, the form switches back to login with password and code
                            // cleared.
                            api.resetPassword(phone.value, code.value, password.value)
                            isRegisterMode.value = false
                            isForgotPassword.value = false
                            password.value = ""
                            code.value = ""
                            errorMessage.value = "密码已重置，请用新密码登录 ✅"
                            // Leaves the coroutine before the response handling below, but the
                            // finally block still runs and clears the loading flag.
                            return@launch
                        } else {
                            api.login(phone.value, password.value)
                        }
                        // The response message is shown even when status is true, and it uses the
                        // error colour like every other message here.
                        errorMessage.value = response.message
                        // onLoginSuccess is called only when status is true; a false status leaves
                        // the form as it is, showing the message.
                        if (response.status) {
                            onLoginSuccess(response)
                        }
                    } catch (e: Exception) {
                        // Any exception from the three calls ends up here; a null message falls
                        // back to the generic network text.
                        errorMessage.value = e.message ?: "网络错误"
                    } finally {
                        isSendingCode.value = false
                    }
                }
            },
            isLoading = isSendingCode.value,
        )
    }
}

/**
 * A single-line text input on a GlassCard. The placeholder is drawn as plain Text under the
 * BasicTextField in the same Box, and the value is hoisted to the caller. With isPassword true,
 * characters are masked on screen but onValueChange still gets the real text.
 */
@Composable
private fun RoundedField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isPassword: Boolean = false,
) {
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 14.dp,
        contentPadding = 0.dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The placeholder shows only while value is empty and disappears with the first typed
            // character, because both children share the Box and the start alignment.
            if (value.isEmpty()) {
                Text(placeholder, color = VeTextTertiary, fontSize = 15.sp)
            }
            // The field has no background of its own, so the placeholder under it stays visible
            // while the value is empty.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = VeText,
                    fontSize = 15.sp,
                ),
                visualTransformation = if (isPassword) PasswordVisualTransformation()
                    else VisualTransformation.None,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
