/*
 * Renders a phone-number sign-in form with three modes (login, register and password reset),
 * either as a full page or as a bottom sheet that slides up over a dimmed backdrop. All form state
 * is remembered Compose state inside LoginSheet. The two mode flags decide which fields and links
 * appear, and a single submit button checks the input locally before launching a coroutine. That
 * coroutine calls the AuthApi, saves the returned account with SessionStore and passes its
 * identity to onLoggedIn. The top-level functions after it apply the same field rules to a
 * MutableState passed in from outside, and re-invoke LoginSheet with its arguments.
 */
package com.bravato.app.iosui

import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.AuthApi
import com.bravato.app.data.FakeAuthApi
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore
import com.bravato.app.data.passwordIssues
import com.bravato.app.data.validIdentity
import com.bravato.app.network.HttpAuthApi
import com.bravato.app.network.authBaseUrl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 头像：表情符号，无需图片资源。
private val AVATARS = listOf("🍏", "🥑", "🍗", "🍜", "🏃", "💪", "⏰", "🔥")

/** 登录/注册/找回密码表单；fullScreen 为全屏页，否则为底部弹窗。 */
@Composable
fun LoginSheet(store: KVStore, onLoggedIn: (String) -> Unit, onDismiss: () -> Unit,
               fullScreen: Boolean = false, onCancel: (() -> Unit)? = null) {
    // remember has no keys, so the API is chosen once for as long as the sheet stays composed. It
    // is HttpAuthApi when authBaseUrl() returns a URL, otherwise FakeAuthApi backed by the same
    // store, and a later change to store does not rebuild it.
    val api = remember<AuthApi> { authBaseUrl()?.let { HttpAuthApi(it) } ?: FakeAuthApi(store) }
    var registerMode by remember { mutableStateOf(false) }
    var phone by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var nickname by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var countdown by remember { mutableStateOf(0) }    // >0 显示倒计时，禁用再点
    var avatar by remember { mutableStateOf(AVATARS.first()) }
    // This holds both failure text and the notice shown after a code is sent successfully, so a
    // non-null value is not always an error. It is rendered in red either way.
    var error by remember { mutableStateOf<String?>(null) }
    // While true, this disables the submit button and both send-code buttons, and shows a spinner
    // in the submit button. Every path that sets it clears it again once its request finishes.
    var busy by remember { mutableStateOf(false) }
    var resetMode by remember { mutableStateOf(false) } // 忘记密码（手机验证码重设）
    // The scope belongs to this composition, so the send-code countdown loop and any pending
    // request are cancelled when the sheet leaves the screen.
    val scope = rememberCoroutineScope()

    // iOS 式 spring 滑起（仅弹窗模式；全屏登录无动画）
    val enter = remember { Animatable(if (fullScreen) 0f else 600f) }
    if (!fullScreen) {
        // Keyed on Unit, the effect runs once when the sheet enters. A damping ratio of 1 gives a
        // critically damped spring that settles at 0 without overshooting.
        LaunchedEffect(Unit) { enter.animateTo(0f, spring(dampingRatio = 1f, stiffness = 380f)) }
    }
    val backdrop = if (fullScreen) Color.Transparent else Color.Black.copy(alpha = 0.45f)

    // In sheet mode, a tap anywhere on the backdrop calls onDismiss. The card further down
    // swallows its own taps, so only taps outside the card close the sheet.
    Box(
        Modifier.fillMaxSize().background(backdrop)
            .then(if (!fullScreen) Modifier.clickable { onDismiss() } else Modifier),
        contentAlignment = if (fullScreen) Alignment.TopCenter else Alignment.BottomCenter,
    ) {
        // 表单容器：弹窗=底部圆角卡片+滑入动画；全屏=铺满、无卡片
        Column(
            Modifier.fillMaxWidth()
                .then(if (fullScreen) Modifier.fillMaxSize()
                      else Modifier.graphicsLayer { translationY = enter.value })
                .background(
                    if (fullScreen) Color.Transparent else Color(0xFFF2F2F7),
                    if (fullScreen) RoundedCornerShape(0.dp)
                    else RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                )
                // 吞掉卡片上的点击，避免穿透到背景关闭弹窗
                .then(if (fullScreen) Modifier
                      else Modifier.clickable(
                          interactionSource = remember { MutableInteractionSource() },
                          indication = null,
                      ) {})
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .statusBarsPadding().navigationBarsPadding()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Sheet mode shows a 40×4 dp grab handle at the top. Full-screen mode instead shows a
            // 56 dp top gap, the logo and the app title.
            if (!fullScreen) {
                Spacer(Modifier.height(10.dp))
                Box(Modifier.width(40.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color(0xFFC7C7CC)))
                Spacer(Modifier.height(6.dp))
            } else {
                Spacer(Modifier.height(56.dp))
                BrandLogo()
                Spacer(Modifier.height(8.dp))
                Text("热量计", color = Color(0xFF101816), fontWeight = FontWeight.Bold, fontSize = 28.sp)
                Text("管住热量，吃出改变", color = Color(0xFF5F6F68), fontSize = 14.sp)
                Spacer(Modifier.height(12.dp))
            }

            // The inner card is only styled (rounded, translucent white, 20 dp padding) in
            // full-screen mode. In sheet mode, the outer grey card already frames it.
            Column(
                Modifier.fillMaxWidth().then(
                    if (fullScreen) Modifier.clip(RoundedCornerShape(20.dp))
                        .background(Color.White.copy(alpha = 0.72f)).padding(20.dp)
                    else Modifier
                ),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // resetMode is tested before registerMode, so the reset title wins if both flags
                // are ever true.
                val title = when {
                    resetMode -> "找回密码"
                    registerMode -> "注册账号"
                    else -> "欢迎回来"
                }
                Text(title, color = Color(0xFF101816), fontWeight = FontWeight.Bold, fontSize = 22.sp,
                    textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())

                // Each edit to phone or password clears error, so a stale message disappears as
                // soon as the user types again.
                Field(phone, { phone = it; error = null }, "手机号")
                // The hint mentions the strength rules only in register and reset modes, matching
                // where passwordIssues is enforced on submit.
                Field(password, { password = it; error = null },
                    if (resetMode) "新密码（8 位以上，含 3 类字符）"
                    else if (registerMode) "密码（8 位以上，含 3 类字符）" else "密码",
                    secure = true)
                // Reset mode adds a code row. Its send button passes the purpose "reset" to
                // sendSmsCode, while the register row further down uses the call's default
                // purpose.
                if (resetMode) {
                    // 忘记密码：需手机验证码
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        Box(Modifier.weight(1f)) {
                            // Input is reduced to digits and cut to 6. For example, pasting
                            // "12a3456789" keeps "123456789" and then stores "123456".
                            Field(code, { code = it.filter(Char::isDigit).take(6) }, "验证码")
                        }
                        Box(
                            Modifier.clip(RoundedCornerShape(12.dp))
                                .background(if (countdown > 0) Color(0xFFE5E5EA) else FoodColors.Primary.copy(alpha = 0.12f))
                                .clickable(enabled = countdown == 0 && !busy) {
                                    // The phone is validated before busy is set, so an invalid
                                    // number only shows a message and starts no request or
                                    // countdown.
                                    if (!validIdentity(phone)) {
                                        error = "请输入正确的手机号"
                                    } else {
                                        busy = true
                                        scope.launch {
                                            error = null
                                            // runCatching turns any thrown error into a message
                                            // rather than letting it end the coroutine. On
                                            // success, the notice is written into error as well.
                                            runCatching { api.sendSmsCode(phone, "reset") }
                                                .onSuccess { error = "验证码已发往登录留存" }
                                                .onFailure { error = it.message }
                                            // busy is cleared after the request returns. The
                                            // 60-second countdown then starts whether the send
                                            // succeeded or failed.
                                            busy = false
                                            countdown = 60
                                            // The loop lowers countdown once a second until it
                                            // reaches 0. The button stays disabled while the value
                                            // is above 0.
                                            while (countdown > 0) { delay(1000); countdown-- }
                                        }
                                    }
                                }
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                                if (countdown > 0) {
                                    // The ring shows the remaining fraction of the countdown. At
                                    // 45 seconds left it is 45/60 = 0.75 full.
                                    CircularProgressIndicator(progress = { countdown / 60f }, modifier = Modifier.size(14.dp),
                                        color = IOSSecondaryLabel, strokeWidth = 2.dp)
                                    Spacer(Modifier.size(6.dp))
                                }
                                Text(if (countdown > 0) "${countdown}s 后重试" else "获取验证码",
                                    color = if (countdown > 0) IOSSecondaryLabel else FoodColors.Primary, fontSize = 13.sp)
                            }
                        }
                    }
                }
                // Live strength feedback appears only in register mode once something has been
                // typed. It shows a success line when passwordIssues returns nothing, otherwise
                // its messages joined with a separator.
                if (registerMode && password.isNotEmpty()) {
                    val issues = passwordIssues(password)
                    Text(if (issues.isEmpty()) "✓ 密码可用" else issues.joinToString("、"),
                        modifier = Modifier.fillMaxWidth(),
                        color = if (issues.isEmpty()) FoodColors.Primary else Color(0xFFE53935), fontSize = 12.sp)
                }
                // The register code row repeats the reset row's logic and shares the same code,
                // countdown and busy state. A countdown started in one mode therefore keeps
                // running after switching modes.
                if (registerMode) {
                    // 注册需手机验证码
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        Box(Modifier.weight(1f)) {
                            Field(code, { code = it.filter(Char::isDigit).take(6) }, "验证码")
                        }
                        Box(
                            Modifier.clip(RoundedCornerShape(12.dp))
                                .background(if (countdown > 0) Color(0xFFE5E5EA) else FoodColors.Primary.copy(alpha = 0.12f))
                                .clickable(enabled = countdown == 0 && !busy) {
                                    if (!validIdentity(phone)) {
                                        error = "请输入正确的手机号"
                                    } else {
                                        busy = true
                                        scope.launch {
                                            error = null
                                            runCatching { api.sendSmsCode(phone) }
                                                .onSuccess { error = "验证码已发往登录留存" }
                                                .onFailure { error = it.message }
                                            busy = false
                                            countdown = 60
                                            while (countdown > 0) { delay(1000); countdown-- }
                                        }
                                    }
                                }
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                                if (countdown > 0) {
                                    CircularProgressIndicator(progress = { countdown / 60f }, modifier = Modifier.size(14.dp),
                                        color = IOSSecondaryLabel, strokeWidth = 2.dp)
                                    Spacer(Modifier.size(6.dp))
                                }
                                Text(if (countdown > 0) "${countdown}s 后重试" else "获取验证码",
                                    color = if (countdown > 0) IOSSecondaryLabel else FoodColors.Primary, fontSize = 13.sp)
                            }
                        }
                    }
                    // The effect sits inside the register block, so it runs each time register
                    // mode turns on. It fills in a random name from NicknamePool only when the
                    // field is blank, keeping any name the user already typed.
                    LaunchedEffect(registerMode) {
                        if (registerMode && nickname.isBlank()) nickname = NicknamePool.random()
                    }
                    Field(nickname, { nickname = it }, "昵称（必填 · 可修改）")
                    Text("选个头像", modifier = Modifier.fillMaxWidth(), color = Color(0xFF101816), fontSize = 14.sp)
                    // horizontalScrollable returns the modifier unchanged, so this row does not
                    // scroll. With 8 avatars at 44 dp and 7 gaps of 10 dp, the content is 422 dp
                    // wide.
                    Row(Modifier.fillMaxWidth().horizontalScrollable(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        AVATARS.forEach { a ->
                            val selected = avatar == a
                            // Tapping an avatar stores its emoji. The selected one gets a green
                            // tint and a 2 dp border, comparing by string equality.
                            Box(
                                Modifier.size(44.dp).pressableScale(0.9f) { avatar = a }
                                    .clip(CircleShape)
                                    .background(
                                        if (selected) FoodColors.Primary.copy(alpha = 0.22f)
                                        else Color.White.copy(alpha = 0.75f)
                                    )
                                    .then(if (selected) Modifier.border(2.dp, FoodColors.Primary, CircleShape) else Modifier),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(a, fontSize = 20.sp)
                            }
                        }
                    }
                }
                // The error text, if any, sits just above the submit button.
                error?.let { Text(it, modifier = Modifier.fillMaxWidth(), color = Color(0xFFE53935), fontSize = 13.sp) }

                // The interaction source is shared with the button's clickable. Pressing it
                // shrinks the button to 97% through a stiff, non-bouncing spring.
                val source = remember { MutableInteractionSource() }
                val pressed by source.collectIsPressedAsState()
                val btnScale by animateFloatAsState(
                    if (pressed) 0.97f else 1f,
                    spring(dampingRatio = 1f, stiffness = 1500f),
                    label = "loginBtn",
                )
                Box(
                    Modifier.fillMaxWidth().scale(btnScale).clip(RoundedCornerShape(26.dp))
                        .background(Brush.horizontalGradient(listOf(Color(0xFF00C389), Color(0xFF0E7F63))))
                        .clickable(interactionSource = source, indication = null, enabled = !busy) {
                            // All three modes require a valid phone number first. Each failed
                            // check sets one message and returns, so only the first problem found
                            // is shown.
                            if (!validIdentity(phone)) {
                                error = "请输入正确的手机号"
                                return@clickable
                            }
                            // The reset path checks for a 6-digit code and then the strength
                            // rules. It resets the password, logs in with the new one and saves
                            // that session, returning before the shared login/register code runs.
                            if (resetMode) {
                                if (code.length != 6) {
                                    error = "请输入 6 位验证码"
                                    return@clickable
                                }
                                val issues = passwordIssues(password)
                                if (issues.isNotEmpty()) {
                                    error = "密码不满足要求：" + issues.joinToString("、")
                                    return@clickable
                                }
                                busy = true
                                scope.launch {
                                    try {
                                        // The login call runs only if resetPassword returns
                                        // without throwing. A failure in either call lands in the
                                        // catch below.
                                        api.resetPassword(phone, code, password)
                                        val s = api.login(phone, password).also {
                                            // The account (with its token) becomes the session.
                                            SessionStore.save(store, it)
                                        }
                                        onLoggedIn(s.identity)
                                    } catch (e: Exception) { error = e.message } finally { busy = false }
                                }
                                return@clickable
                            }
                            // Register checks the nickname first, then the 6-digit code, then the
                            // strength rules. Plain login only requires at least 6 characters, so
                            // "abc123" passes here and is left to the server to accept or reject.
                            if (registerMode) {
                                if (nickname.isBlank()) {
                                    error = "昵称必填"
                                    return@clickable
                                }
                                if (code.length != 6) {
                                    error = "请输入 6 位验证码"
                                    return@clickable
                                }
                                val issues = passwordIssues(password)
                                if (issues.isNotEmpty()) {
                                    error = "密码不满足要求：" + issues.joinToString("、")
                                    return@clickable
                                }
                            } else if (password.length < 6) {
                                error = "密码至少 6 位"
                                return@clickable
                            }
                            busy = true
                            scope.launch {
                                try {
                                    // Registering checks the SMS code first; either way the
                                    // account becomes the session.
                                    val s = if (registerMode) {
                                        // A false result from verifySmsCode is turned into an
                                        // IllegalArgumentException. The catch below shows it like
                                        // any other failure, and register is never called.
                                        if (!api.verifySmsCode(phone, code)) {
                                            throw IllegalArgumentException("验证码错误或已过期")
                                        }
                                        api.register(phone, password, nickname, avatar)
                                    } else {
                                        api.login(phone, password)
                                    }
                                    // The session is saved before onLoggedIn runs, so the callback
                                    // can already read it from the store.
                                    SessionStore.save(store, s)
                                    // The identity passed on comes from the server response, not
                                    // from the typed field.
                                    onLoggedIn(s.identity)
                                } catch (e: Exception) { error = e.message } finally { busy = false }
                            }
                        }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The spinner shows while any request from this form is running, including
                        // a send-code request.
                        if (busy) {
                            CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                            Spacer(Modifier.width(8.dp))
                        }
                        // Only registerMode is tested, so reset mode shows the login label.
                        Text(if (registerMode) "注册并登录" else "登录",
                            color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }

            // In reset mode, the only link returns to login. Otherwise the links toggle between
            // login and register, and each one also clears error.
            if (resetMode) {
                IOSTextButton("‹ 返回登录", Modifier, FoodColors.DarkGreen) { resetMode = false; error = null }
            } else {
                IOSTextButton(
                    if (registerMode) "‹ 已有账号，返回登录" else "没有账号？注册一个 ›",
                    Modifier, FoodColors.DarkGreen,
                ) { registerMode = !registerMode; error = null }
                if (!registerMode) {
                    // The forgot-password link is only offered from login mode, so register mode
                    // and reset mode cannot both be turned on from these links.
                    IOSTextButton("忘记密码？", Modifier, Color(0xFF8E9B95)) { resetMode = true; error = null }
                }
            }
            // The skip link exists only in sheet mode and calls onDismiss, just like tapping the
            // backdrop.
            if (!fullScreen) {
                IOSTextButton("暂不登录", Modifier, Color(0xFF8E9B95), onDismiss)
            }
        }
    }
}

/**
 * Wraps IOSTextField with the shared white rounded background and a Done action that hides the
 * keyboard. secure switches to a password keyboard with masking. Every other field, including
 * phone, code and nickname, uses the email keyboard type.
 */
@Composable
private fun Field(value: String, onValue: (String) -> Unit, hint: String, secure: Boolean = false) {
    val keyboard = LocalSoftwareKeyboardController.current
    IOSTextField(
        value, onValue,
        Modifier.fillMaxWidth().background(Color.White.copy(alpha = 0.75f), RoundedCornerShape(14.dp)),
        hint, true,
        if (secure) KeyboardType.Password else KeyboardType.Email,
        if (secure) PasswordVisualTransformation() else VisualTransformation.None,
        ImeAction.Done,
        KeyboardActions(onDone = { keyboard?.hide() }),
    )
}

// 当前不附加任何效果，原样返回
private fun Modifier.horizontalScrollable(): Modifier = this

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** The SMS-code fields keep digits only, at most 6. */
fun onCodeChanged(code: MutableState<String>, text: String): Any {
    // Applies the same rule as the in-form code fields: "9a8b7c6d5e4f3" becomes "987654". It
    // returns Unit typed as Any.
    code.value = text.filter(Char::isDigit).take(6)
    return Unit
}

/**
 * Delegates to onCodeChanged, so both names apply the same digits-only, 6-character rule.
 */
fun onDigitsChanged(code: MutableState<String>, text: String): Any = onCodeChanged(code, text)

fun onNicknameChanged(nickname: MutableState<String>, text: String): Any {
    // The nickname is stored as typed, with no trimming or length limit. The blank check happens
    // only on submit.
    nickname.value = text
    return Unit
}

/** A tap on an avatar emoji selects it. */
fun onAvatarSelected(avatar: MutableState<String>, emoji: String): Any {
    // Any string is accepted, not only entries from AVATARS.
    avatar.value = emoji
    return Unit
}

/** Redraws [LoginSheet] with the same arguments (the Java restart lambda's target). */
@Composable
@JvmName("LoginSheet")
fun loginSheetRestart(store: KVStore, onLoggedIn: (String) -> Unit, onDismiss: () -> Unit, fullScreen: Boolean, onCancel: (() -> Unit)?, changed: Int, defaults: Int): Any {
    // Forwards all five form arguments unchanged. The changed and defaults parameters are not
    // used.
    LoginSheet(store, onLoggedIn, onDismiss, fullScreen, onCancel)
    return Unit
}
