/*
 * Shows a screen where a signed-in user types a code, redeems it against the auth service over
 * HTTP, and sees how many uses they have left. On first composition it fetches the quota once with
 * a GET to /quota. The button sends a POST to /redeem with a JSON body holding only the code,
 * shows either a success message or the server's error, and then fetches the quota again. Both
 * requests, and fetchQuotaRemaining, use the shared rdJson parser and rdClient. A request is sent
 * only when authBaseUrl() and SessionStore.currentToken are both non-null.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.SessionStore
import com.bravato.app.network.authBaseUrl
import com.bravato.app.network.platformHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Unknown keys in replies are skipped, so extra fields the server adds do not break parsing; the
 * same instance also encodes the request body.
 */
val rdJson = Json { ignoreUnknownKeys = true }

/**
 * The client is built on first use, and requestTimeoutMillis limits each request to 15 seconds.
 */
val rdClient: HttpClient by lazy {
    platformHttpClient { install(HttpTimeout) { requestTimeoutMillis = 15000L } }
}

/** 兑换码页面。 */
@Composable
fun RedeemScreen(onBack: () -> Unit) {
    val focusManager = LocalFocusManager.current
    // This is read once and remembered, so signing in or out while the screen stays shown changes
    // neither the button state nor the first quota load.
    val loggedIn = remember { SessionStore.currentToken != null }
    var code by remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(false) }
    var msg by remember { mutableStateOf<String?>(null) }
    var ok by remember { mutableStateOf(false) }
    // While this is null the remaining-count line is hidden.
    var quota by remember { mutableStateOf<QuotaInfo?>(null) }

    // 取当前剩余次数，失败时清空
    fun loadQuota() {
        // If the base URL or token is missing, it returns without a request and quota keeps its
        // old value.
        val base0 = authBaseUrl() ?: return
        val tok0 = SessionStore.currentToken ?: return
        MainScope().launch(Dispatchers.IO) {
            quota = runCatching {
                val q = rdJson.parseToJsonElement(
                    rdClient.get("$base0/quota") { header("Authorization", "Bearer $tok0") }.bodyAsText()
                ).jsonObject
                // A missing or non-numeric field counts as 0; for example {"freeLeft":"3"} and
                // {"freeLeft":3} both give freeLeft 3 and bonus 0. A network error, a non-JSON
                // body or a root that is not an object makes getOrNull return null.
                QuotaInfo((q["freeLeft"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0,
                    (q["bonusBalance"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0)
            }.getOrNull()
        }
    }

    // 页面一打开就取一次当前剩余次数。
    LaunchedEffect(Unit) {
        // This runs only if a token existed when the screen was first composed.
        if (loggedIn) {
            loadQuota()
        }
    }

    AppPage("兑换码", onBack = onBack) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .dismissKeyboardFirst()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(Color.White.copy(alpha = 0.72f))
                    .padding(vertical = 26.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("🎟️", fontSize = 34.sp)
                Spacer(Modifier.height(8.dp))
                Text("输入兑换码", color = Color(0xFF101816), fontSize = 19.sp, fontWeight = FontWeight.Bold)
                quota?.let {
                    // Free and bonus uses are added together; freeLeft 2 and bonus 5 shows 7.
                    val remain = it.freeLeft + it.bonus
                    Text("当前剩余 $remain 次", color = FoodColors.primary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                }
                Text("领取的识别次数永久有效 · 不清零", color = IOSSecondaryLabel, fontSize = 12.sp)
            }
            // Input longer than 20 characters is dropped whole, leaving code as it was. Accepted
            // input is uppercased, so "fnab" is stored as "FNAB".
            IOSTextField(
                code,
                { if (it.length <= 20) code = it.uppercase() },
                Modifier.fillMaxWidth(),
                "兑换码（如 FNABCD2345）",
                true,
                KeyboardType.Ascii
            )
            GradientActionButton(
                if (loading) "兑换中…" else "兑换", Modifier.fillMaxWidth(),
                enabled = loggedIn && code.trim().length >= 6 && !loading,
                onClick = {
                    val base = authBaseUrl() ?: return@GradientActionButton
                    val tok = SessionStore.currentToken ?: return@GradientActionButton
                    loading = true; msg = null
                    MainScope().launch(Dispatchers.IO) {
                        // Any exception from the request or from reading the body becomes an empty
                        // string, which then fails to parse and ends in the generic failure text.
                        val raw = try {
                            val body = buildJsonObject { put("code", code.trim()) }
                            rdClient.post("$base/redeem") {
                                header("Authorization", "Bearer $tok")
                                header("Content-Type", "application/json")
                                setBody(TextContent(rdJson.encodeToString(JsonObject.serializer(), body), ContentType.Application.Json))
                            }.bodyAsText()
                        } catch (_: Throwable) { "" }
                        val json = try { rdJson.parseToJsonElement(raw).jsonObject } catch (_: Throwable) { null }
                        loading = false
                        // The check uses the primitive's content, so both a JSON true and the
                        // string "true" count as success. Otherwise the server's "error" text is
                        // shown, or a generic message if that is missing.
                        val isOk = json != null && (json["ok"] as? JsonPrimitive)?.content == "true"
                        if (isOk) {
                            // Missing counts show as 0; {"ok":true,"quota":10,"balance":12}
                            // reports 10 added and a balance of 12.
                            val qa = (json!!["quota"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
                            val bl = (json["balance"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
                            msg = "兑换成功，加赠 $qa 次（余额 $bl 次）"; ok = true; code = ""; Haptics.success()
                            // The quota is fetched again so the header count includes the redeemed
                            // uses.
                            loadQuota()
                        } else { msg = (json?.get("error") as? JsonPrimitive)?.content ?: "兑换失败，稍后再试"; ok = false }
                    }
                }
            )
            // The message uses the primary color after success and a reddish color after failure.
            msg?.let { Text(it, color = if (ok) FoodColors.primary else Color(0xFFC05033), fontSize = 14.sp) }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** 当前剩余识别次数（免费 + 赠送）；未登录或请求失败时返回 null。 */
suspend fun fetchQuotaRemaining(): Int? {
    val base = authBaseUrl() ?: return null
    val tok = SessionStore.currentToken ?: return null
    // It parses the reply the same way as loadQuota but returns the sum, so null (failure or not
    // signed in) stays distinct from a real 0.
    return runCatching {
        val q = rdJson.parseToJsonElement(
            rdClient.get("$base/quota") { header("Authorization", "Bearer $tok") }.bodyAsText()
        ).jsonObject
        val free = (q["freeLeft"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
        val bonus = (q["bonusBalance"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
        free + bonus
    }.getOrNull()
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [RedeemScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun recomposeRedeemScreen(onBack: () -> Unit, changed: Int): Any {
    // Only onBack is passed on; changed is ignored, and Unit is returned as Any.
    RedeemScreen(onBack)
    return Unit
}
