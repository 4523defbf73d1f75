/*
 * Runs the food-capture flow: CameraScreen either recognizes a photo passed in or opens the live
 * camera. The chosen image then goes through a quota check, the GLM recognition call and the
 * Orchestrator's decision before a RecognizedMeal is handed to onResult. A single State value
 * decides what is drawn: the recognizing overlay while work is pending, and RecognizeFailedDialog
 * for packaging hits and failures. That dialog becomes a redeem form when the failure message says
 * the daily count is used up. It posts a code to the auth server and then re-reads the quota with
 * the same base URL and session bearer token that the recognition check uses.
 */
package com.bravato.app.iosui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.KVStore
import com.bravato.app.data.SessionStore
import com.bravato.app.data.UserProfile
import com.bravato.app.network.GlmApi
import com.bravato.app.network.authBaseUrl
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import app.form.FoodItem
import app.form.RecognizedMeal
import recognition.Orchestrator
import recognition.RecognizeDecision

private val RECOGNIZE_TIPS = listOf(
    "光线充足时识别更准",
    "让食物占据画面主体",
    "俯拍 45° 是黄金角度",
    "包装食品扫条码更精确",
    "多种食物一起拍也可以"
)

/**
 * Leaves the screen through onResult after recognition, through onBarcode when the live camera
 * reads a code, or through onContinue when the camera closes without a capture or a dialog is
 * exited.
 */
@Composable
fun CameraScreen(
    store: KVStore,
    profile: UserProfile?,
    onResult: (RecognizedMeal) -> Unit,
    onContinue: () -> Unit,
    onBarcode: (String) -> Unit,
    initialPhotoB64: String? = null,
) {
    // The config is read once and the GlmApi client is built from it once, so both survive
    // recomposition.
    val glm = remember { platformGlmConfig() }
    val client = remember { GlmApi(glm.baseUrl, glm.apiKey, glm.model) }
    val scope = rememberCoroutineScope()
    val orchestrator = remember { Orchestrator() }

    // Holds the last image sent to recognize; the failure dialog's retry resends it and opens the
    // camera only while it is still null.
    var photo by remember { mutableStateOf<String?>(null) }
    // Starts as Idle, which draws only the background, until the launch effect below moves it to
    // Recognizing.
    var state by remember { mutableStateOf<State>(State.Idle) }

    // Keyed on store, so the lookup handed to the live camera is rebuilt only when a different
    // store is passed in.
    val barcodeLookup = remember<suspend (String) -> Boolean>(store) {
        { code -> BarcodeChain.resolveForCamera(code, store) }
    }

    var recognizeJob by remember { mutableStateOf<Job?>(null) }

    fun recognize(b64: String) {
        photo = b64
        // If the screen is already Recognizing with id n, the new run gets n+1; otherwise it
        // starts at 0. For example, startCamera sets id 0, so the photo it returns is recognized
        // as id 1, while a retry from a failure restarts at 0.
        val nextId = (state as? State.Recognizing)?.let { it.recognizeId + 1 } ?: 0
        state = State.Recognizing(nextId, null, null)
        recognizeJob = scope.launch {
            try {
                // 剩余次数 = freeLeft + bonusBalance；查询失败时不拦截识别
                val url = authBaseUrl()
                val token = SessionStore.currentToken
                // The quota check runs only when both an auth URL and a session token exist;
                // without either, recognition goes ahead unchecked.
                if (url != null && token != null) {
                    // Any network or parse error collapses to null here, and a null count lets
                    // recognition proceed instead of blocking it.
                    val remaining = runCatching {
                        val quota = rdJson.parseToJsonElement(
                            rdClient.get("$url/quota") {
                                header("Authorization", "Bearer $token")
                            }.bodyAsText()
                        ).jsonObject
                        // freeLeft decides whether a count exists at all, while a missing
                        // bonusBalance counts as 0. For example, freeLeft 0 with bonusBalance 3
                        // gives 3 and continues; freeLeft 0 with no bonus gives 0 and blocks; no
                        // freeLeft gives null and does not block.
                        val free = (quota["freeLeft"] as? JsonPrimitive)?.content?.toIntOrNull()
                        if (free != null) {
                            val bonus = (quota["bonusBalance"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
                            free + bonus
                        } else {
                            null
                        }
                    }.getOrNull()
                    if (remaining != null && remaining <= 0) {
                        // This message contains the text that RecognizeFailedDialog searches for
                        // to switch into its redeem layout, so changing its wording would drop the
                        // redeem path.
                        state = State.RecognizeFailed("今日识别次数已用完")
                        return@launch
                    }
                }

                // Exceptions from this call or from decide land in the catch below and become a
                // RecognizeFailed state.
                val result = client.recognizeBase64Guide(b64)
                // Three of the four decisions end the screen through onResult, each with a
                // different second argument to RecognizedMeal; only Packaging stays on screen.
                // Complete and Combined take foods from the decision's own result, while Estimate
                // builds from the raw result. Estimate also writes a note with the confidence
                // scaled by 100, so 0.62 becomes 62 before decim formats it.
                when (val decision = orchestrator.decide(result)) {
                    is RecognizeDecision.Complete -> onResult(
                        RecognizedMeal(
                            decision.result.foods.map { FoodItem(it.name, it.grams.toDouble()) },
                            "high",
                            null,
                            decision.result.plateSize,
                            decision.result.isComplexDish,
                        )
                    )
                    is RecognizeDecision.Packaging -> {
                        // Stores the raw result, but the prompt drawn for this state only offers
                        // reopening the camera or exiting.
                        state = State.PackagingPrompt(result)
                    }
                    is RecognizeDecision.Estimate -> onResult(
                        RecognizedMeal(
                            result.foods.map { FoodItem(it.name, it.grams.toDouble()) },
                            "low",
                            "识别置信度 ${decim(result.confidence * 100)}%，克数为估算，可拖动滑杆调整",
                            result.plateSize,
                            result.isComplexDish,
                        )
                    )
                    is RecognizeDecision.Combined -> onResult(
                        RecognizedMeal(
                            decision.result.foods.map { FoodItem(it.name, it.grams.toDouble()) },
                            "综合",
                            decision.tip,
                            decision.result.plateSize,
                            decision.result.isComplexDish,
                        )
                    )
                }
            } catch (e: Exception) {
                // Uses a generic network message when the exception carries none; the dialog's
                // retry then resends the stored photo.
                state = State.RecognizeFailed(e.message ?: "网络异常，请重试")
            }
        }
    }

    // Switches to Recognizing with id 0 before the camera opens, so a photo it returns is numbered
    // 1 by recognize.
    fun startCamera() {
        state = State.Recognizing(0, null, null)
        openLiveCamera(LiveCameraMode.Food, barcodeLookup) { result ->
            when (result) {
                // A null result means the camera closed without a capture, which leaves the screen
                // through onContinue.
                null -> onContinue()
                is LiveCameraResult.Barcode -> onBarcode(result.code)
                is LiveCameraResult.Photo -> recognize(result.base64Jpeg)
            }
        }
    }

    // 有传入照片时直接识别，否则打开相机
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition; a later change to initialPhotoB64 does not
        // start another recognition.
        if (initialPhotoB64 != null) {
            recognize(initialPhotoB64)
        } else {
            scope.launch {
                startCamera()
            }
        }
    }

    GradientBackground {
        // Idle falls to the empty branch, so only the gradient shows. PackagingPrompt reuses the
        // failure dialog with a fixed message that lacks the used-up text, so it gets the plain
        // retry layout, whose retry reopens the camera. A RecognizeFailed retry resends the stored
        // photo, or opens the camera when there is none.
        when (val current = state) {
            // 识别 loading
            is State.Recognizing -> RecognizingOverlay(current.recognizeId)
            is State.PackagingPrompt -> RecognizeFailedDialog(
                message = "检测到包装商品",
                onRetry = { startCamera() },
                onExit = onContinue,
            )
            is State.RecognizeFailed -> RecognizeFailedDialog(
                message = current.message,
                onRetry = {
                    val b64 = photo
                    if (b64 != null) recognize(b64) else startCamera()
                },
                onExit = onContinue,
            )
            else -> {}
        }
    }
}

/**
 * Binds the shared overlay to this screen's recognition tips list.
 */
@Composable
private fun RecognizingOverlay(recognizeId: Int) {
    RecognizingOverlay(recognizeId, RECOGNIZE_TIPS)
}

/**
 * Draws a modal card in one of two layouts chosen from message alone: a plain failure with retry
 * and exit, or a redeem form. onTakePhoto defaults to onExit, so without it the post-redeem button
 * simply leaves.
 */
@Composable
fun RecognizeFailedDialog(
    message: String,
    onRetry: () -> Unit,
    onExit: () -> Unit,
    onTakePhoto: () -> Unit = onExit,
    takePhotoLabel: String = "去拍照",
) {
    // This is a substring test on the message text, not a typed error; any message containing it,
    // including the one CameraScreen sets when the quota reaches zero, gets the redeem layout.
    val remainingExhausted = message.contains("已用完")
    var redeemCode by remember { mutableStateOf("") }
    var redeemMsg by remember { mutableStateOf<String?>(null) }
    var redeemOk by remember { mutableStateOf(false) }
    var shown by remember { mutableStateOf(false) }

    // 弹窗入场动画
    LaunchedEffect(Unit) {
        // shown starts false and flips in this first effect, so both animations run from their
        // start values each time the dialog appears.
        shown = true
    }
    // A damping ratio of 1 settles without overshoot. Scale grows from 0.9 to 1, while the stiffer
    // alpha spring fades in from 0 faster than the scale settles.
    val scaleVal by animateFloatAsState(if (shown) 1f else 0.9f, spring(1f, 400f), label = "dlgScale")
    val opacityVal by animateFloatAsState(if (shown) 1f else 0f, spring(1f, 1500f), label = "dlgAlpha")

    // 触觉反馈
    LaunchedEffect(Unit) {
        Haptics.tick()
    }

    val scope = rememberCoroutineScope()
    // redeeming drives the button label and blocks repeat submissions; redeemed swaps the form for
    // the confirmation; totalLeft stays null unless the post-redeem quota read succeeds.
    var redeeming by remember { mutableStateOf(false) }
    var redeemed by remember { mutableStateOf(false) }
    var totalLeft by remember { mutableStateOf<Int?>(null) }

    val keyboard = LocalFocusManager.current

    // Checks run in order: blank input, a request already in flight, a missing auth URL (which
    // returns with no message), then a missing token. Only after all of these pass does it mark
    // redeeming and clear the previous message.
    fun tryRedeem() {
        if (redeemCode.isBlank()) {
            redeemMsg = "请输入兑换码"
            redeemOk = false
            return
        }
        // A second tap while the request is running does nothing, so the same code is not posted
        // twice concurrently.
        if (redeeming) return
        val base = authBaseUrl() ?: return
        val token = SessionStore.currentToken
        if (token == null) {
            redeemMsg = "请先登录后兑换"
            redeemOk = false
            return
        }
        Haptics.tap()
        redeeming = true
        redeemMsg = null
        scope.launch(Dispatchers.IO) {
            // A network failure, a parse error, or ok not being true all yield null and show the
            // same invalid-code message.
            val added = runCatching {
                val body = buildJsonObject {
                    // The code is normalized before sending; for example, " ab-12 " becomes
                    // "AB-12".
                    put("code", redeemCode.trim().uppercase())
                }
                val response = rdJson.parseToJsonElement(
                    rdClient.post("$base/redeem") {
                        header("Authorization", "Bearer $token")
                        header("Content-Type", "application/json")
                        setBody(
                            TextContent(
                                rdJson.encodeToString(JsonObject.serializer(), body),
                                ContentType.Application.Json
                            )
                        )
                    }.bodyAsText()
                ).jsonObject
                // ok must be the JSON boolean true. The credited count comes from quota and
                // defaults to 0 when missing or non-numeric, so a success can report +0.
                if ((response["ok"] as? JsonPrimitive)?.booleanOrNull == true) {
                    (response["quota"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
                } else {
                    null
                }
            }.getOrNull()
            redeeming = false
            if (added == null) {
                redeemOk = false
                redeemMsg = "兑换码无效或已被使用"
                return@launch
            }
            redeemOk = true
            // Setting redeemed swaps the input for the confirmation before the quota refresh below
            // finishes.
            redeemed = true
            // 刷新总剩余次数，失败时只显示到账提示
            runCatching {
                // Unlike CameraScreen's check, a missing freeLeft here counts as 0; for example,
                // freeLeft 0 with bonusBalance 5 shows a total of 5. If the refresh fails,
                // totalLeft stays null and the text falls back to the credited-only wording.
                val quota = rdJson.parseToJsonElement(
                    rdClient.get("${authBaseUrl()}/quota") {
                        header("Authorization", "Bearer ${SessionStore.currentToken ?: ""}")
                    }.bodyAsText()
                ).jsonObject
                val free = (quota["freeLeft"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
                val bonus = (quota["bonusBalance"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
                totalLeft = free + bonus
            }
            redeemMsg = "兑换成功 +$added 次"
            Haptics.success()
        }
    }

    // A dim scrim; tapping it clears focus to drop the keyboard but does not close the dialog.
    Box(
        Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .pointerInput(Unit) {
                detectTapGestures { keyboard.clearFocus() }
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier.width(320.dp)
                .scale(scaleVal)
                .alpha(opacityVal)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(24.dp, 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top
        ) {
            // 关闭按钮
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // The close button calls onExit in both layouts.
                Box(
                    Modifier.size(28.dp).clip(CircleShape).background(Color(0xFFF2F2F7))
                        .clickable { Haptics.tap(); onExit() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("✕", color = Color(0xFF8A8E93), fontSize = 13.sp)
                }
            }

            if (remainingExhausted) {
                Spacer(Modifier.height(4.dp))
                Text(
                    "今日AI 识别次数已用完",
                    color = Color(0xFF101816), fontSize = 18.sp, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    "输入兑换码立即恢复，或升级 VIP 享无限次识别",
                    color = Color(0xFF868E96), fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp
                )

                // Before success, this shows the code input, an inline message and the redeem
                // button; afterwards it shows the remaining total and a button wired to
                // onTakePhoto.
                if (!redeemed) {
                    Spacer(Modifier.height(18.dp))
                    // Edits that would exceed 24 characters are rejected, so the field keeps its
                    // previous value.
                    IOSTextField(
                        redeemCode,
                        { if (it.length <= 24) redeemCode = it },
                        Modifier.fillMaxWidth(),
                        "输入兑换码，如 FN-2026-08",
                        true
                    )
                    redeemMsg?.let { msg ->
                        Spacer(Modifier.height(6.dp))
                        // Green follows redeemOk; every error path sets redeemOk false, so errors
                        // show in amber.
                        Text(
                            msg,
                            color = if (redeemOk) FoodColors.DarkGreen else Color(0xFFC77714),
                            fontSize = 12.sp, textAlign = TextAlign.Center
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Disabled and relabelled while a redeem request is in flight.
                    GradientActionButton(
                        if (redeeming) "兑换中…" else "兑换并恢复",
                        Modifier.fillMaxWidth().height(48.dp),
                        !redeeming,
                        cornerRadius = 25.dp
                    ) { tryRedeem() }
                    Spacer(Modifier.height(12.dp))
                    Text(
                        "升级 VIP ›",
                        Modifier.clickable { Haptics.tap() },
                        color = FoodColors.Primary, fontSize = 14.sp, fontWeight = FontWeight.Medium
                    )
                } else {
                    Spacer(Modifier.height(12.dp))
                    // Shows the refreshed total when the quota read succeeded, otherwise only the
                    // credited confirmation.
                    Text(
                        totalLeft?.let { "总剩余 $it 次 · 永久有效不清零" } ?: "已到账 · 永久有效不清零",
                        color = Color(0xFF8A9A90), fontSize = 13.sp, textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(16.dp))
                    GradientActionButton(
                        takePhotoLabel,
                        Modifier.fillMaxWidth().height(48.dp),
                        true,
                        cornerRadius = 25.dp
                    ) { Haptics.tap(); onTakePhoto() }
                }
            } else {
                // The plain failure layout, used for any message without the used-up text.
                Box(
                    Modifier.size(56.dp).clip(CircleShape).background(Color(0xFFF5A623)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("!", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(14.dp))
                Text("识别失败", color = Color(0xFF101816), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(5.dp))
                Text(
                    message,
                    color = Color(0xFF5E6E66), fontSize = 13.sp, textAlign = TextAlign.Center, lineHeight = 19.sp
                )
                Spacer(Modifier.height(18.dp))
                // Calls the caller's onRetry; CameraScreen uses it to resend the stored photo or
                // reopen the camera.
                GradientActionButton(
                    "重试识别",
                    Modifier.fillMaxWidth(),
                    true,
                    cornerRadius = 12.dp
                ) { Haptics.tap(); onRetry() }
                Spacer(Modifier.height(8.dp))
                IOSTextButton("退出", color = IOSSecondaryLabel, onClick = onExit)
            }
        }
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [CameraScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun cameraScreenRestart(store: KVStore, profile: UserProfile?, onResult: (RecognizedMeal) -> Unit, onContinue: () -> Unit, onBarcode: (String) -> Unit, initialPhotoB64: String?, changed: Int, flags: Int): Any {
    // Forwards the six screen arguments unchanged, so the redraw uses the same callbacks and
    // initial photo.
    CameraScreen(store, profile, onResult, onContinue, onBarcode, initialPhotoB64)
    // Returns Unit typed as Any, giving callers a non-null object result.
    return Unit
}
