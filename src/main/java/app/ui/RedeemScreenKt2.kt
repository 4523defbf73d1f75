/*
 * Shows a redeem-code screen that loads the membership quota once, lets a logged-in user submit a
 * code, then reloads the quota so the card shows the new tier. Screen state lives in remembered
 * Compose state; network calls run on the IO dispatcher in the composition's coroutine scope and
 * write back into that state, which redraws the page. apiRequest sends authenticated requests with
 * the saved session token, returning null for thrown errors and unparsable error bodies.
 */
@file:JvmName("RedeemScreenKt2")

package app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.bravato.app.data.SessionManager
import com.bravato.app.network.authBaseUrl
import com.bravato.app.iosui.AppPage
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

@Composable
fun RedeemScreen(onBack: () -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var code by remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf(null as String?) }
    var success by remember { mutableStateOf(false) }
    var quota by remember { mutableStateOf(null as org.json.JSONObject?) }

    // Checked once while the screen stays composed, so a login or logout that happens while it is
    // shown is not reflected.
    val loggedIn = remember { SessionManager.load(ctx) != null }

    // Keyed on Unit, so the quota fetch runs only when the screen first enters composition, and
    // never for a logged-out user.
    LaunchedEffect(Unit) {
        if (loggedIn) scope.launch { quota = withContext(Dispatchers.IO) { ctx.getJson("/quota") } }
    }

    // Clears any earlier error and shows the spinner for the call; on success it sets the success
    // flag and refetches the quota, and a failure with no message falls back to a generic text.
    fun submit() {
        scope.launch {
            loading = true
            err = null
            // Trimming keeps pasted leading or trailing whitespace out of the submitted code.
            val res = withContext(Dispatchers.IO) { ctx.redeemCode(code.trim()) }
            loading = false
            res
                .onSuccess {
                    success = true
                    quota = withContext(Dispatchers.IO) { ctx.getJson("/quota") }
                }
                .onFailure { err = it.message ?: "兑换失败" }
        }
    }

    AppPage(title = "兑换码", onBack = onBack) { Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Spacer(Modifier.height(8.dp))

        // The quota card appears only for a parsed response whose ok is true; a null quota or ok
        // false hides it.
        quota?.takeIf { it.optBoolean("ok") }?.let { q ->
            val tier = q.optString("tier")
            val unlimited = q.optBoolean("unlimited")
            SectionCard(padding = 16) {
                Text(
                    "当前会员",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                if (unlimited) {
                    Text("无限制", color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.headlineSmall)
                    Text("该账户已被设置为无限制", color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                } else {
                    // Any tier not listed here shows the same label as free.
                    Text(
                        when (tier) {
                            "trial" -> "试用版（24 小时）"
                            "day" -> "按天会员"
                            "month" -> "月度会员"
                            "year" -> "年度会员"
                            "free" -> "免费版"
                            else -> "免费版"
                        },
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // The remaining_seconds fallback, divided by 86400, is used only when
                    // remaining_days exists but cannot be read as a number; for example 172800
                    // seconds shows 2 days.
                    if (q.has("remaining_days")) {
                        Text(
                            "剩余 ${q.optInt("remaining_days", q.optInt("remaining_seconds") / 86400)} 天",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // The -1 default hides this line when the key is missing, while a quota of 0
                    // still shows.
                    if (q.optInt("today_calorie_quota", -1) >= 0) {
                        Text(
                            "今日剩余识别次数：${q.optInt("today_calorie_quota")} 次",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }

        if (!loggedIn) {
            SectionCard(padding = 14) {
                Text("请先登录再兑换码。", style = MaterialTheme.typography.bodyMedium)
            }
        }

        if (success) {
            SectionCard(padding = 14) {
                Text("兑换成功，会员权益已生效。", color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium)
            }
        }

        err?.let { e ->
            SectionCard(padding = 14) {
                Text("兑换失败", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Medium)
                Text(e, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }

        SectionCard(padding = 16) {
            Text(
                "输入兑换码",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            OutlinedTextField(
                value = code,
                onValueChange = { if (it.length <= 64) { code = it; err = null } },
                placeholder = { Text("输入或粘贴兑换码") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(14.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    if (loggedIn && code.isNotBlank() && !loading) submit()
                }),
            )
            // Prominence ignores login, so a logged-out user with text sees a prominent but
            // disabled button.
            PillButton(
                enabled = loggedIn && code.isNotBlank() && !loading,
                loading = loading,
                isProminent = code.isNotBlank() && !loading,
                onClick = { submit() },
            ) {
                PillButtonLabel(loading, "兑换")
            }
        }

        Spacer(Modifier.height(20.dp))
    } }
}

/** Sends an authenticated request to the backend; returns the parsed JSON body, or null on any failure. */
fun apiRequest(ctx: Context, path: String, method: String, body: String?): JSONObject? {
    val result = runCatching {
        // Without a saved token the function returns null before any connection is opened.
        val token = SessionManager.load(ctx)?.token ?: return null
        // The path is appended as is, so with the fallback base it needs its own leading slash, as
        // in /quota.
        val conn = URL((authBaseUrl() ?: "https://backend.example/api") + path).openConnection() as HttpURLConnection
        // Values are in milliseconds; a timeout throws and the outer runCatching turns it into
        // null.
        conn.connectTimeout = 8000
        conn.readTimeout = 15000
        conn.requestMethod = method
        conn.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            OutputStreamWriter(conn.outputStream).use { it.write(body) }
        }
        val responseCode = conn.responseCode
        // A 2xx body that is not valid JSON throws in the JSONObject constructor and also ends as
        // null.
        if (responseCode in 200..299) {
            val text = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8), 8192)
                .use { it.readText() }
            JSONObject(text)
        } else {
            // An error body that is missing or not JSON yields null.
            runCatching {
                // A non-2xx status still returns the server's JSON error body when it parses, so a
                // non-null result alone does not mean success.
                val text = conn.errorStream
                    ?.let { BufferedReader(InputStreamReader(it, Charsets.UTF_8), 8192).use { r -> r.readText() } }
                    ?: ""
                JSONObject(text)
            }.getOrNull()
        }
    }
    return result.getOrNull()
}
