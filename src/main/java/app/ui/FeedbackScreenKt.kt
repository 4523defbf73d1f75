/*
 * Shows a feedback form where a signed-in user writes a problem description, optional contact
 * details and up to five screenshots, then posts them, and also lists that user's earlier
 * submissions. FeedbackScreen keeps all form state in remembered Compose state. On first
 * composition it fetches the past items. On send it validates locally, posts on the IO dispatcher,
 * and then either clears the form and prepends the server's reply or shows a failure note.
 * requestJson is the one HTTP helper both paths share: it sends a bearer-authorized request and
 * turns every failure into null.
 */
@file:JvmName("FeedbackScreenKt")

package app.ui

import android.net.Uri
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.unit.dp
import com.bravato.app.data.SessionManager
import com.bravato.app.network.authBaseUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

@Composable
fun FeedbackScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var feedbackText by remember { mutableStateOf("") }
    var contactText by remember { mutableStateOf("") }
    var imageUris by remember { mutableStateOf(emptyList<Uri>()) }
    var sending by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    var myFeedback by remember { mutableStateOf(emptyList<JSONObject>()) }
    // isLoggedIn is computed once and remembered; the send button reads the session again at click
    // time instead of relying on this value.
    val isLoggedIn = remember { SessionManager.load(context) != null }

    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // Each pick appends one image and the list is cut to its first five, so once five are
            // held a further pick is dropped and the earlier ones stay.
            imageUris = (imageUris + uri).take(5)
        }
    }

    // Runs once when the screen enters composition; with no session or no token the history stays
    // empty, and a failed request gives null, which also ends as an empty list.
    LaunchedEffect(Unit) {
        if (isLoggedIn) {
            val token = SessionManager.load(context)?.token
            if (token != null) {
                val response = withContext(Dispatchers.IO) { requestJson("/feedback/mine", "GET", token, null) }
                val array = response?.optJSONArray("items")
                // Copies the items array into a list of JSON objects in the server's order.
                myFeedback = array?.let { items -> List(items.length()) { index -> items.getJSONObject(index) } }.orEmpty()
            }
        }
    }

    Scaffold(topBar = { FeedbackBar(onBack) }) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("反馈问题", fontWeight = FontWeight.Bold)
            if (!isLoggedIn) {
                Card(
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
                ) {
                    Text("请先在“我的”里登录，再提交反馈", modifier = Modifier.padding(12.dp), fontWeight = FontWeight.Bold)
                }
            }
            OutlinedTextField(
                value = feedbackText,
                onValueChange = { feedbackText = it },
                label = { Text("问题内容（最多 1000 字）") },
                minLines = 6,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = contactText,
                onValueChange = { value -> contactText = value.take(200) },
                label = { Text("联系方式（可选，方便后续回复）") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedButton(onClick = { picker.launch("image/*") }, modifier = Modifier.fillMaxWidth()) {
                Icon(Icons.Default.PhotoLibrary, contentDescription = null)
                Spacer(Modifier.size(8.dp))
                Text("从相册选择问题截图（最多 5 张）")
            }
            // Checks run in the order login, description length, screenshot count, and the first
            // failure sets its message and returns without sending; length is measured after trim,
            // so a description of four letters padded with spaces is still rejected.
            Button(
                onClick = {
                    val token = SessionManager.load(context)?.token
                    if (token == null) {
                        message = "请先在“我的”里登录"
                        return@Button
                    }
                    if (feedbackText.trim().length < 5) {
                        message = "请先输入 5 字以上问题描述"
                        return@Button
                    }
                    if (imageUris.isEmpty()) {
                        message = "请至少选择 1 张问题截图"
                        return@Button
                    }
                    sending = true
                    message = null
                    scope.launch {
                        // The body, including reading and Base64-encoding every picked image, is
                        // built inside the IO context from the field values current at that
                        // moment.
                        val result = withContext(Dispatchers.IO) {
                            requestJson(
                                "/feedback",
                                "POST",
                                token,
                                JSONObject().apply {
                                    put("content", feedbackText.trim())
                                    put("contact", contactText.trim())
                                    // The picked screenshots go along as Base64 text; one that can't be read is left out.
                                    put("images", JSONArray(imageUris.mapNotNull { uri ->
                                        runCatching { context.contentResolver.openInputStream(uri)?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) } }.getOrNull()
                                    }))
                                }.toString(),
                            )
                        }
                        // A non-null result means requestJson parsed a 2xx response body; a
                        // non-2xx status, an exception or an unparseable body all arrive here as
                        // null.
                        sending = false
                        if (result == null) {
                            message = "提交失败，请确认截图上传成功"
                        } else {
                            feedbackText = ""
                            contactText = ""
                            imageUris = emptyList()
                            // The returned object goes to the top of the history without a
                            // refetch, so it appears as the newest record.
                            myFeedback = listOf(result) + myFeedback
                            message = "反馈已提交，我们会结合截图排查"
                        }
                    }
                },
                enabled = !sending,
                modifier = Modifier.fillMaxWidth(),
            ) { SendLabel(sending) }
            if (!message.isNullOrBlank()) {
                Text(message.orEmpty(), color = MaterialTheme.colorScheme.primary)
            }
            if (myFeedback.isNotEmpty()) {
                Text("我的反馈记录", fontWeight = FontWeight.Bold)
                // Only the first eight records are shown, and a record just sent counts among
                // them.
                myFeedback.take(8).forEach { item ->
                    Card(shape = RoundedCornerShape(12.dp)) {
                        Column(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(item.optString("content"), maxLines = 3)
                            // Shows only the first 10 characters of createdAt; a missing or blank
                            // value shows the just-submitted text instead.
                            val date = item.optString("createdAt").take(10).ifBlank { "刚刚" }
                            Text("提交时间 $date", color = MaterialTheme.colorScheme.onSurfaceVariant)
                            // A record with no images array counts as zero, which hides the
                            // screenshot line.
                            val imageCount = item.optJSONArray("images")?.length() ?: 0
                            if (imageCount > 0) Text("截图 $imageCount 张", color = MaterialTheme.colorScheme.onSurfaceVariant)
                            val reply = item.optString("adminReply")
                            if (reply.isNotBlank()) Text("回复：$reply", color = MaterialTheme.colorScheme.primary)
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Builds the URL from authBaseUrl, or from a built-in fallback base when that returns null,
 * followed by path. The whole exchange sits inside runCatching, so connection errors, timeouts (8
 * s to connect, 15 s to read) and JSON parse errors all return null, the same as a non-2xx status.
 */
fun requestJson(path: String, method: String, token: String, body: String?): JSONObject? {
    return runCatching {
        val connection = (URL((authBaseUrl() ?: "https://backend.example/api") + path).openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000
            readTimeout = 15000
            requestMethod = method
            setRequestProperty("Authorization", "Bearer $token")
            // Only a non-null body switches the connection to output mode; the body is written
            // through the output stream, and that stream is closed before responseCode is read.
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                OutputStreamWriter(outputStream).use { it.write(body) }
            }
        }
        // Reading responseCode completes the exchange; on a status outside 200 to 299, the error
        // stream is closed, the connection is dropped and the block yields null.
        if (connection.responseCode !in 200..299) {
            connection.errorStream?.close()
            connection.disconnect()
            null
        }
        else JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
    }.getOrNull()
}
