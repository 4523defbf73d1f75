/*
 * Builds a feedback page in Compose and fetches the signed-in user's earlier feedback over HTTP.
 * FeedbackScreen keeps the typed text, contact field, toast and fetched records in remembered
 * state. On first composition it calls loadMine when a session token existed. loadMine parses the
 * JSON response on the IO dispatcher and hands the list back through a callback that writes that
 * state. The records section then shows a login prompt, an empty note, or one card per record with
 * a status badge, sharing module-wide fbClient and fbJson instances.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.data.SessionStore
import com.bravato.app.network.authBaseUrl
import com.bravato.app.network.platformHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

/**
 * ignoreUnknownKeys only affects typed decoding; loadMine reads the tree through
 * parseToJsonElement and picks each field by hand.
 */
internal val fbJson = Json { ignoreUnknownKeys = true }

// feedback/mine 返回的单条反馈: MineItem (MineItem.kt)

internal val fbClient: HttpClient by lazy {
    // Created on first access and reused afterwards; a request slower than 15 seconds throws a
    // timeout exception, which loadMine's catch turns into an empty list.
    platformHttpClient {
        install(HttpTimeout) { requestTimeoutMillis = 15_000 }
    }
}

@Composable
fun FeedbackScreen(onBack: () -> Unit) {
    val focusManager = LocalFocusManager.current
    // Captured once by remember, so logging in or out while the screen stays composed neither
    // changes which records branch is drawn nor reruns the fetch.
    val loggedIn = remember { SessionStore.currentToken != null }
    var content by remember { mutableStateOf("") }
    var contact by remember { mutableStateOf("") }
    var images by remember { mutableStateOf<List<String>>(emptyList()) }
    var submitting by remember { mutableStateOf(false) }
    var toast by remember { mutableStateOf<String?>(null) }
    // Written only through the loadMine callback; a failed or empty response leaves it empty,
    // which a logged-in user sees as the no-records text.
    var mine by remember { mutableStateOf<List<MineItem>>(emptyList()) }

    // 已登录时进入即拉取自己的反馈记录
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the fetch starts once when the screen enters composition, not on every
        // recomposition.
        if (loggedIn) loadMine { mine = it }
    }

    val gallery = rememberImageGalleryState()

    AppPage(title = "问题反馈", onBack = onBack) {
        Column {
            InsetGroupedSection("反馈内容") {
                Group {
                    Item({
                        BasicTextField(
                            value = content,
                            onValueChange = { content = it },
                            textStyle = TextStyle(fontSize = 15.sp),
                            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
                            // 内容为空时在输入区内显示提示文字
                            decorationBox = { inner ->
                                if (content.isEmpty()) {
                                    Text("遇到的问题或建议，至少 5 个字", color = IOSSecondaryLabel, fontSize = 15.sp)
                                }
                                inner()
                            }
                        )
                    })
                    // The note appears only while images has entries; with two entries it reads
                    // 已添加 2 张图片.
                    if (images.isNotEmpty()) {
                        Item({ Text("已添加 ${images.size} 张图片，将一起提交", fontSize = 13.sp, color = IOSSecondaryLabel) })
                    }
                }
            }

            ImageGallery(gallery)

            InsetGroupedSection("联系方式（可选）") {
                Group {
                    Item(
                        {
                            OutlinedTextField(value = contact, onValueChange = { contact = it }, singleLine = true,
                                placeholder = { Text("手机 / 微信 / 邮箱，方便我们联系您", color = IOSSecondaryLabel, fontSize = 15.sp) },
                                modifier = Modifier.fillMaxWidth())
                        },
                        leading = { Text("📮", fontSize = 18.sp) }
                    )
                }
            }

            PrimaryCta(
                text = if (submitting) "提交中…" else "提交反馈",
                onClick = {
                    if (content.length < 5) {
                        // content.length counts UTF-16 code units, so four Chinese characters set
                        // this toast while five pass the check.
                        toast = "反馈内容至少 5 个字"
                    }
                },
                enabled = !submitting,
                modifier = Modifier.padding(16.dp)
            )

            // 页底：反馈处理状态 + 客服回复
            InsetGroupedSection("反馈记录") {
                Group {
                    // Branch order matters: the login check comes first, so a signed-out user sees
                    // the login prompt even though mine is also empty.
                    when {
                        !loggedIn ->
                            Item({ Text("请先登录后查看反馈记录", color = IOSSecondaryLabel, fontSize = 15.sp,
                                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                                textAlign = TextAlign.Center) })
                        mine.isEmpty() ->
                            Item({ Text("暂无反馈记录", color = IOSSecondaryLabel, fontSize = 15.sp,
                                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                                textAlign = TextAlign.Center) })
                        else -> mine.forEach { m ->
                            // 状态徽标：已回复=绿 / 已关闭=灰 / 其余=待处理→橙
                            val (label, color) = when (m.status) {
                                "replied" -> "已回复" to Color(0xFF34C759)
                                "closed" -> "已关闭" to Color(0xFF8E8E93)
                                else -> "待处理" to Color(0xFFFF9500)
                            }
                            // A status of "open", which loadMine assigns when the field is
                            // missing, also lands in the orange pending badge.
                            Item({
                                Column(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                                        // weight(1f) lets the title take the spare width, pushing
                                        // the status label to the row's end.
                                        Text("📝 我的反馈", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = IOSBlue, modifier = Modifier.weight(1f))
                                        Text(label, color = color, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                                    }
                                    Text(m.content, fontSize = 15.sp, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp))
                                    // loadMine turns a missing images array into an empty list, so
                                    // no thumbnail row is drawn for such records.
                                    if (m.images.isNotEmpty()) {
                                        ImageThumbRow(
                                            m.images,
                                            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
                                        )
                                    }
                                    // The reply box is drawn only for a non-empty reply; a missing
                                    // or null reply was turned into "" by loadMine.
                                    if (m.reply.isNotEmpty()) {
                                        Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFFF2F2F7)).padding(8.dp)) {
                                            Text("客服回复：", color = IOSBlue, fontWeight = FontWeight.Bold, fontSize = 15.sp)
                                            Text(m.reply, fontSize = 15.sp)
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }

        // Shown while toast is non-null; onDismiss resets it to null so the same message can be
        // set again on a later failed check.
        toast?.let { message -> Snack(message, onDismiss = { toast = null }) }
    }
}

// 拉取当前用户的反馈记录：数字键倒序取前 10 条，失败时为空列表
internal fun loadMine(onLoaded: (List<MineItem>) -> Unit) {
    val base = authBaseUrl()
    val token = SessionStore.currentToken
    // Without a base URL or token nothing is launched and onLoaded is never called, so the
    // caller's state keeps its previous value.
    if (base == null || token == null) return
    MainScope().launch(Dispatchers.IO) {
        val items = try {
            // The token read above is sent as a Bearer header; a network error here is caught
            // below and yields an empty list.
            val resp = fbClient.get("$base/feedback/mine") { header("Authorization", "Bearer $token") }
            // .jsonObject throws for a body that is not a JSON object, which the catch also maps
            // to an empty list. Keys "3", "12", "abc" and "7" become 12, 7, 3: "abc" is dropped
            // and the order is numeric, while string order would put "7" before "12".
            val root = fbJson.parseToJsonElement(resp.bodyAsText()).jsonObject
            // 只保留数字键，倒序后取前 10 条
            root.keys.filter { it.toLongOrNull() != null }.sortedByDescending { it.toLong() }.take(10).mapNotNull { key ->
                val o = root[key] as? JsonObject ?: return@mapNotNull null
                // Missing or null content and reply become "", and a missing status becomes
                // "open". images keeps primitive entries, trims quote characters from both ends
                // and drops blanks, so ["a.png", "", 5] becomes ["a.png", "5"].
                MineItem(
                    content = (o["content"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
                    status = (o["status"] as? JsonPrimitive)?.contentOrNull ?: "open",
                    reply = (o["reply"] as? JsonPrimitive)?.contentOrNull.orEmpty(),
                    images = (o["images"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content?.trim('"') }?.filter { it.isNotBlank() }.orEmpty()
                )
            }
        } catch (e: Throwable) { emptyList() }
        // Runs on the IO dispatcher's thread and is reached on both success and failure, so every
        // launched fetch delivers exactly one list.
        onLoaded(items)   // 结果经 lambda 写回 Compose state
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [FeedbackScreen] with the same arguments (the Java restart lambda's target). */
@Composable
fun renderFeedbackScreen(onBack: () -> Unit, changed: Int): Any {
    FeedbackScreen(onBack)
    // Unit is returned as the Any result, so the caller always receives a non-null value after the
    // screen is drawn.
    return Unit
}
