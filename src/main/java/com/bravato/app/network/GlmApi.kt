/*
 * Sends food photos and meal data to a chat-completion style vision model and turns its text
 * replies into results. Each public method builds a JSON payload, with images inlined as JPEG data
 * URLs, and passes it to request(). request() posts either straight to baseUrl with the local key
 * or to the relay at authBaseUrl()/glm/chat with the session token, and returns
 * choices[0].message.content. Callers cut the first {...} span out of that text and read fields
 * with defaults. The guided scan raises ApiException and retries; advise, detectFood and
 * detectPackaging turn failures into "" or null.
 */
package com.bravato.app.network

import com.bravato.app.data.NutritionCalculator
import com.bravato.app.data.SessionStore
import com.bravato.app.data.logW
import app.form.FoodItem
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import scan.FoodEntry
import scan.ScanResult

/**
 * Rounds [x] to the nearest integer (ties to even) and formats it as a decimal string.
 */
internal fun formatRoundedInt(x: Double): String {
    // kotlin.math.round sends ties to the even neighbour, so 2.5 gives "2" and 3.5 gives "4";
    // toInt clamps values beyond the Int range.
    return kotlin.math.round(x).toInt().toString()
}

/** Rounds half up to the nearest integer (2.5 gives 3), for the gram and kcal figures in prompts. */
internal fun Double.toIntHalfUp(): Int = kotlin.math.floor(this + 0.5).toInt()

/**
 * baseUrl is the complete POST endpoint for direct calls, not a prefix; apiKey is sent as the
 * Bearer token on that route, and model goes into every payload.
 */
class GlmApi(
    private val baseUrl: String,
    private val apiKey: String,
    private val model: String,
) {
    /** 平台 HttpClient，请求超时 30s。 */
    private val client: HttpClient by lazy {
        // Built on first request and then reused by every call on this instance; the engine's
        // connect, read and write timeouts from platformHttpClient still apply underneath.
        platformHttpClient {
            install(HttpTimeout) {
                // Caps the whole exchange at 30 s, including upload of the inlined image and
                // reading the reply.
                requestTimeoutMillis = 30000L
            }
        }
    }

    // 1px JPEG，仅供 warmUp 发送极小图热身请求链路。
    private val WARMUP_1PX_JPEG =
        "/9j/4AAQSkZJRgABAQEAYABgAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofGh0aHBwcJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPDIzNP/" +
            "AABEIAAEAAQMBIgACEQEDEQH/xAAfAAABBQEBAQEBAQAAAAAAAAABAgMEBQYHCAkKC//EALUQAAIBAwMCBAMFBQQEAAABfQECAwAEEQUSITFBBhNRYQcicRQygZG" +
            "hCCNCscEVUtHwJDNicoIJChYXGBkaJSYnKCkqNDU2Nzg5OkNERUZHSElKU1RVVldYWVpjZGVmZ2hpanN0dXZ3eHl6g4SFhoeIiYqSk5SVlpeYmZqio6Slpqeoqaqys7S" +
            "1tre4ubrCw8TFxsfIycrS09TV1tfY2drh4uPk5ebn6Onq8fLz9PX29/j5+v/aAAwDAQACEQMRAD8A/9k="

    /** 引导模式 payload：system prompt 规定输出 JSON 字段，user 消息带图片，
     *  用户已选容器时再追加一段容器提示。 */
    private fun buildGuidePayload(b64: String, selectedPlate: String? = null): JsonObject =
        buildJsonObject {
            put("model", model)
            put("temperature", 0.1)
            // A reply cut off at 200 tokens usually loses its closing brace or leaves broken JSON,
            // which parseGuideResult turns into an ApiException that is not retried.
            put("max_tokens", 200)
            put("thinking", buildJsonObject { put("type", "disabled") })
            put("messages", buildJsonArray {
                add(buildJsonObject {
                    put("role", "system")
                    // The field names and enum values defined here are exactly the keys
                    // parseGuideResult reads, so the two must change together.
                    put("content", "你是食物照片识别引擎。分析用户拍摄的食物照片，只输出一个纯 JSON 对象，不要输出任何其他文字、注释或代码块标记。\n\n输出字段与规则：\n1. has_packaging：布尔值。照片主体是否为带包装的商品（预包装食品、饮料瓶、零食袋等；现制餐食/散装果蔬为 false）。\n2. confidence：0~1 的小数，表示你对识别结果（食物种类与克数估算）的置信度。\n3. food_items：数组，每个元素包含 name（字符串，中文食物名）和 grams（整数，估算克数）。无法识别任何食物时给空数组。\n   常见中餐克数基准（按形态就近估，绝不返回 0）：一碗米饭 200g、一份炒菜 250g、一个馒头 100g、一颗鸡蛋 50g、\n   一杯奶茶 400ml≈400g、一份面条 300g、一个苹果 200g、一份肉类主菜 150g、一盒牛奶 250g、一桶泡面（面饼+汤）约 400g。\n   液体类食物（水/饮料/汤/牛奶/豆浆/粥等）grams 字段统一用毫升数值（ml≈g，按 1ml≈1g 换算），name 中标注单位，如 {\"name\":\"牛奶(250ml)\",\"grams\":250}。\n4. package_net_weight_g：整数。若 has_packaging 为 true，请尽量读取包装标签上的「净含量」并换算为克：\n   \"净含量 500g\"→500、\"1kg\"→1000、\"200ml\"→200、\"1.5L\"→1500；读不到填 0。无包装务必填 0。\n5. is_whole_package：布尔值。照片中展示的是否为「整袋/整包未拆封或整包倒出前的全貌」（而非只倒出一部分到碗里）。\n   若用户拍的是打开后倒在盘里的散装食物，填 false。\n6. action_suggestion：只能是以下三个枚举值之一：\n   - 照片主体带包装 → \"SUGGEST_PACKAGE\"\n   - 无包装且 confidence ≥ 0.75 → \"CONFIRM_RESULT\"\n   - 其他（无包装但置信度不足，或照片模糊/逆光/遮挡）→ \"SUGGEST_RETRY_ANGLE\"\n7. reason：一句话中文说明，解释置信度与建议动作的依据。\n8. is_complex_dish：布尔值。是否为「复杂混合菜」——食材边界不清、油盐重、克数极难估的菜（炒饭/盖浇饭/麻婆豆腐/混合沙拉/盖饭/火锅/拌面/大杂烩汤等）。简单炒菜（番茄炒蛋/青椒肉丝/蒜蓉西兰花等单主食材+简单调味）填 false；纯单品（白米饭/一整块鸡胸/一个苹果/一碗清水面）也填 false。true 时 UI 提示「纯图像估算误差大，建议改用条码/手动」。\n9. plate_size：字符串。照片主体所用的容器/形态枚举值（用于克数估算约束；用户未选时可填 null 或 \"NONE\"）：\n   - \"SMALL_PLATE\" 小盘（≈20cm/一菜量）\n   - \"MEDIUM_PLATE\" 中盘（≈25cm/正餐主食盘，最常见）\n   - \"LARGE_PLATE\" 大盘（≈30cm/聚餐大盘）\n   - \"BOWL\" 碗（米饭/汤/粥/面条等）\n   - \"CUP\" 杯/马克杯（咖啡/奶茶/酸奶/汤杯）\n   - \"BOX\" 便当盒（方形分格）\n   - \"BY_PIECE\" 按个/根（无容器，馒头/包子/面包/苹果/香蕉/鸡蛋等独立个体食物）\n   - \"NONE\" 或 null：无法判断 / 无明显容器\n   填错也比空着好——错填的仅是克数估算上下界约束，不会让结果不可用。\n\n示例输出（散装餐食）：\n{\"has_packaging\": false, \"confidence\": 0.82, \"food_items\": [{\"name\": \"米饭\", \"grams\": 200}, {\"name\": \"宫保鸡丁\", \"grams\": 150}], \"package_net_weight_g\": 0, \"is_whole_package\": false, \"is_complex_dish\": false, \"plate_size\": \"MEDIUM_PLATE\", \"action_suggestion\": \"CONFIRM_RESULT\", \"reason\": \"光线充足，食物边界清晰，克数按标准中盘估算\"}\n示例输出（带包装商品，读到了净含量）：\n{\"has_packaging\": true, \"confidence\": 0.9, \"food_items\": [{\"name\": \"南瓜子\", \"grams\": 50}], \"package_net_weight_g\": 500, \"is_whole_package\": true, \"is_complex_dish\": false, \"plate_size\": \"NONE\", \"action_suggestion\": \"SUGGEST_PACKAGE\", \"reason\": \"袋装南瓜子，标签净含量 500g，拍摄为整袋\"}\n示例输出（复杂混合菜）：\n{\"has_packaging\": false, \"confidence\": 0.78, \"food_items\": [{\"name\": \"蛋炒饭\", \"grams\": 350}], \"package_net_weight_g\": 0, \"is_whole_package\": false, \"is_complex_dish\": true, \"plate_size\": \"MEDIUM_PLATE\", \"action_suggestion\": \"CONFIRM_RESULT\", \"reason\": \"蛋炒饭多食材混合边界不清，提示用户改用条码/手动更准\"}\n示例输出（无容器个体食物）：\n{\"has_packaging\": false, \"confidence\": 0.92, \"food_items\": [{\"name\": \"苹果\", \"grams\": 200}], \"package_net_weight_g\": 0, \"is_whole_package\": false, \"is_complex_dish\": false, \"plate_size\": \"BY_PIECE\", \"action_suggestion\": \"CONFIRM_RESULT\", \"reason\": \"单个苹果无容器，按标准份估算\"}")
                })
                add(buildJsonObject {
                    put("role", "user")
                    put("content", buildJsonArray {
                        // 图片以 data URL 形式直接内嵌 base64。
                        add(buildJsonObject {
                            put("type", "image_url")
                            put("image_url", buildJsonObject {
                                // The image travels inside the JSON body, so payload size grows
                                // with the photo.
                                put("url", "data:image/jpeg;base64,$b64")
                            })
                        })
                        // 用户已选容器时追加 text 段，让模型按该容器范围估算；未选则不加。
                        selectedPlate?.let { plate ->
                            add(buildJsonObject {
                                put("type", "text")
                                // Values outside the known set reach the prompt as raw text,
                                // because zhLabel returns them unchanged.
                                put("text", "用户已钦定容器类型为「${zhLabel(plate)}」，请将识别出的克数按此容器/形态的范围更精准估算，并在 plate_size 字段返回相同值。")
                            })
                        }
                    })
                })
            })
        }

    /** 解析引导模式返回的 JSON；缺失或无效的字段取默认值。 */
    private fun parseGuideResult(content: String, selectedPlate: String? = null): ScanResult {
        // Taking the first "{" and last "}" tolerates prose or code fences around the object; for
        // example, ```json {"confidence":0.8} ``` parses as {"confidence":0.8}.
        val start = content.indexOf("{")
        val end = content.lastIndexOf("}")
        if (start == -1 || end <= start) {
            // The message lacks the "HTTP 429"/"HTTP 5" markers, so recognizeBase64Guide rethrows
            // it without retrying.
            throw ApiException("模型未返回 JSON（引导模式）：${content.take(120)}")
        }
        val root = try { Json.parseToJsonElement(content.substring(start, end + 1)).jsonObject } catch (_: Throwable) {
            throw ApiException("JSON 解析失败（引导模式）：${content.take(120)}")
        }
        // The match is case-sensitive on the primitive's text, so a JSON true or the string "true"
        // count, while "True" counts as false.
        val hasPackaging = (root["has_packaging"] as? JsonPrimitive)?.content?.equals("true") ?: false
        val confidence = (root["confidence"] as? JsonPrimitive)?.content?.toDoubleOrNull() ?: 0.0
        val foods = (root["food_items"] as? JsonArray)?.mapNotNull { el ->
            val o = el as? JsonObject ?: return@mapNotNull null
            val name = (o["name"] as? JsonPrimitive)?.content?.trim().orEmpty()
            // grams must parse as an Int: "150.5" or a missing value becomes 0 and the entry is
            // dropped, as are blank names, so foods can be empty.
            val grams = (o["grams"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
            if (name.isNotEmpty() && grams > 0) FoodEntry(name, grams) else null
        } ?: emptyList()
        // 读不到的字段填默认值（空串/false/0）。
        val actionSuggestion = (root["action_suggestion"] as? JsonPrimitive)?.content?.trim() ?: "SUGGEST_RETRY_ANGLE"
        val reason = (root["reason"] as? JsonPrimitive)?.content?.trim()?.takeIf { it.isNotEmpty() } ?: ""
        val pkgWeight = (root["package_net_weight_g"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0
        val isWholePkg = (root["is_whole_package"] as? JsonPrimitive)?.content?.equals("true") ?: false
        val isComplex = (root["is_complex_dish"] as? JsonPrimitive)?.content?.equals("true") ?: false
        // plate_size：空串/"NONE"/缺失视为未给出；模型未给出时退回用户已选的合法容器。
        val modelPlate = (root["plate_size"] as? JsonPrimitive)?.content?.trim()
            ?.takeIf { it.isNotEmpty() && it != "NONE" }
        // The model's value wins even if it is not in VALID_PLATE_SIZES. If the model says "NONE"
        // and the user chose "BOWL", the result is "BOWL"; if the user's choice is not in the set,
        // it is null.
        val plateSize: String? = modelPlate ?: selectedPlate?.takeIf { it in VALID_PLATE_SIZES }
        return ScanResult(hasPackaging, confidence, foods, actionSuggestion, reason, pkgWeight, isWholePkg, isComplex, plateSize)
    }

    /** 枚举英→中文标签（提示文本用）。 */
    private fun zhLabel(plate: String): String = when (plate) {
        "SMALL_PLATE" -> "小盘（≈20cm/一菜量）"
        "MEDIUM_PLATE" -> "中盘（≈25cm/正餐主食盘，最常见）"
        "LARGE_PLATE" -> "大盘（≈30cm/聚餐大盘）"
        "BOWL" -> "碗（米饭/汤/粥/面条）"
        "CUP" -> "杯/马克杯（咖啡/奶茶/酸奶/汤杯）"
        "BOX" -> "便当盒（方形分格）"
        "BY_PIECE" -> "按个/根（无容器，馒头/包子/面包/苹果/香蕉/鸡蛋等独立个体食物）"
        else -> plate
    }

    // Computes per-item and total nutrition, writes them into a single Chinese prompt, and returns
    // the model's trimmed one-sentence tip. Any failure, including HTTP errors or a missing
    // session token, yields "".
    suspend fun advise(items: List<FoodItem>, targetKcal: Double?): String {
        return try {
            val per = NutritionCalculator.compute(items)
            val t = NutritionCalculator.totals(per)
            // Each item becomes name plus half-up grams, joined by "、"; for example, 米饭 at 199.6 g
            // and 鸡蛋 at 50 g become "米饭200g、鸡蛋50g".
            val foodDesc = items.joinToString("、") {
                "${it.name}${it.grams.toIntHalfUp()}g"
            }
            // With a null target the sentence carries no goal clause at all.
            val target = if (targetKcal != null) "；用户今日目标${targetKcal.toIntHalfUp()}kcal" else ""
            val userContent = "这是一餐的记录：$foodDesc；合计${t.kcal.toIntHalfUp()}kcal，蛋白${t.proteinG.toIntHalfUp()}g/脂肪${t.fatG.toIntHalfUp()}g/碳水${t.carbsG.toIntHalfUp()}g$target。" +
                "用一句不超过60字的中文给出让这餐更均衡的可行建议（如补充某类食物/控制某样/下餐注意），语气友好，直接输出建议本身。"

            val payload = buildJsonObject {
                put("model", model)
                put("temperature", 0.4)
                put("max_tokens", 120)
                put("thinking", buildJsonObject { put("type", "disabled") })
                put("messages", buildJsonArray {
                    add(buildJsonObject {
                        put("role", "user")
                        put("content", userContent)
                    })
                })
            }

            request(payload).trim()
        } catch (_: Throwable) {
            // Rethrows if the coroutine was cancelled, so cancellation is not turned into an empty
            // tip.
            coroutineContext.ensureActive()
            ""
        }
    }

    /** 视觉初判"画面主体是否为食物"。返回 null=无法判定(无 key/未登录/解析失败/请求异常)，
     *  true/false=模型给出的判定。 */
    suspend fun detectFood(b64Jpeg: String): Boolean? {
        return try {
            // Returns null whenever the local key is blank, whether or not the relay is
            // configured.
            if (apiKey.isBlank()) {
                null
            } else {
                val payload = buildJsonObject {
                    put("model", model)
                    put("temperature", 0.1)
                    // 30 tokens is only room for the tiny {"food":...} object the prompt asks for.
                    put("max_tokens", 30)
                    put("thinking", buildJsonObject { put("type", "disabled") })
                    put("messages", buildJsonArray {
                        add(buildJsonObject {
                            put("role", "user")
                            put("content", buildJsonArray {
                                add(buildJsonObject {
                                    put("type", "image_url")
                                    put("image_url", buildJsonObject {
                                        put("url", "data:image/jpeg;base64,$b64Jpeg")
                                    })
                                })
                                add(buildJsonObject {
                                    put("type", "text")
                                    put("text", "照片中是否有可食用的食物或饮品作为画面主体？只输出 JSON：{\"food\":true} 或 {\"food\":false}")
                                })
                            })
                        })
                    })
                }
                val content = request(payload)
                val start = content.indexOf("{")
                val end = content.lastIndexOf("}")
                if (start == -1 || end <= start) {
                    null
                } else {
                    // A parse error here is caught below and becomes null; a missing "food" field
                    // also gives null, while any non-"true" text gives false.
                    val root = Json.parseToJsonElement(content.substring(start, end + 1)).jsonObject
                    (root["food"] as? JsonPrimitive)?.content?.equals("true", ignoreCase = true)
                }
            }
        } catch (_: Throwable) {
            coroutineContext.ensureActive()
            null
        }
    }

    /** 视觉初判"照片主体是否为带包装商品"。返回 null=无法判定(无 key/未登录/解析失败/请求异常)，
     *  否则为 (是否带包装, 简短理由)。 */
    suspend fun detectPackaging(b64Jpeg: String): Pair<Boolean, String>? {
        return try {
            if (apiKey.isBlank()) {
                null
            } else {
                val payload = buildJsonObject {
                    put("model", model)
                    put("temperature", 0.1)
                    put("max_tokens", 60)
                    put("thinking", buildJsonObject { put("type", "disabled") })
                    put("messages", buildJsonArray {
                        add(buildJsonObject {
                            put("role", "user")
                            put("content", buildJsonArray {
                                add(buildJsonObject {
                                    put("type", "image_url")
                                    put("image_url", buildJsonObject {
                                        put("url", "data:image/jpeg;base64,$b64Jpeg")
                                    })
                                })
                                add(buildJsonObject {
                                    put("type", "text")
                                    put("text", "判断照片主体是否为带包装的预包装商品（零食袋/饮料瓶/盒装食品等为 true；现制餐食/散装果蔬/生鲜为 false）。只输出 JSON：{\"packaging\":布尔,\"reason\":\"不超过10字\"}")
                                })
                            })
                        })
                    })
                }
                val content = request(payload)
                val start = content.indexOf("{")
                val end = content.lastIndexOf("}")
                if (start == -1 || end <= start) {
                    null
                } else {
                    val root = Json.parseToJsonElement(content.substring(start, end + 1)).jsonObject
                    // Unlike detectFood, a missing "packaging" field gives false rather than null;
                    // a missing reason gives "".
                    val hit = (root["packaging"] as? JsonPrimitive)?.content?.equals("true", ignoreCase = true) ?: false
                    val reason = (root["reason"] as? JsonPrimitive)?.content?.trim().orEmpty()
                    Pair(hit, reason)
                }
            }
        } catch (_: Throwable) {
            coroutineContext.ensureActive()
            null
        }
    }

    /** 引导式识别：base64 图片以 data URL 上传，返回结构化 ScanResult。
     *  遇 429/5xx 时退避重试，最多共 3 次尝试。
     *  [selectedPlate] 用户已选的容器枚举(null=未选)→追加提示让模型按该容器范围估算。 */
    suspend fun recognizeBase64Guide(b64Jpeg: String, selectedPlate: String? = null): ScanResult {
        return when {
            // Needs either a local key or a relay URL; with only the relay, request() still needs
            // a session token.
            apiKey.isBlank() && authBaseUrl() == null -> throw ApiException("请先在 local.properties 里配置 FN_API_KEY")
            else -> {
                var attempt = 0
                var backoffMs = 0L
                var lastErr: ApiException? = null
                // Trace: attempt 0 fails and is retryable → attempt 1 after a delay; it fails →
                // attempt 2 after a delay; a third failure hits attempt >= 2 and is rethrown, so
                // there are at most 3 tries.
                while (attempt < 3) {
                    try {
                        val payload = buildGuidePayload(b64Jpeg, selectedPlate)
                        val content = request(payload)
                        val result = parseGuideResult(content, selectedPlate)
                        logW(TAG, "引导识别成功: ${result.foods.size} 项 置信度=${result.confidence} packaging=${result.hasPackaging} plate=${result.plateSize} reason=${result.reason}")
                        return result
                    } catch (e: Exception) {
                        val msg = e.message.orEmpty()
                        // 仅 429/5xx 重试；其他错误直接抛给调用方。
                        val isRetryable = msg.contains("HTTP 429") || msg.contains("HTTP 5")
                        if (!isRetryable || attempt >= 2) {
                            logW(TAG, "引导识别最终失败: $msg")
                            throw e
                        }
                        attempt++
                        backoffMs = attempt * 1500L + (0..800).random()
                        // Integer division in the log, so the two waits print as 1 s and 3 s.
                        logW(TAG, "第 $attempt 次引导识别失败(限流/服务端), ${backoffMs / 1000}s 后重试: $msg")
                        delay(backoffMs)
                        lastErr = ApiException(msg)
                    }
                }
                throw lastErr ?: ApiException("引导识别失败")
            }
        }
    }

    /** 发 1px 极小图热身 GLM 请求链路，失败静默。走中转(authBaseUrl 非空)时直接跳过。 */
    suspend fun warmUp() {
        // Reads the relay URL first; with a relay set, nothing is sent.
        if (authBaseUrl() != null) return
        try {
            // Sends the full guided payload with the tiny image and ignores the reply; only
            // cancellation escapes.
            val payload = buildGuidePayload(WARMUP_1PX_JPEG)
            request(payload)
        } catch (_: Throwable) {
            coroutineContext.ensureActive()
            // 静默：热身仅为提速。
        }
    }

    // Posts the payload on the route chosen by authBaseUrl() at call time and returns the model's
    // message text, or throws.
    private suspend fun request(payload: JsonObject): String {
        // authBaseUrl 为空时直连 baseUrl 并使用本地 key；否则走中转 authBaseUrl/glm/chat，
        // 以登录会话的 token 作 Bearer。
        val response = when (val auth = authBaseUrl()) {
            null -> client.post(baseUrl) {
                header(HttpHeaders.Authorization, "Bearer $apiKey")
                contentType(ContentType.Application.Json)
                setBody(payload.toString())
            }
            else -> {
                // Without a session token this throws before any network traffic, and since the
                // message lacks an HTTP marker the guided scan does not retry it.
                val jwt = SessionStore.currentToken
                    ?: throw ApiException("请先登录后使用识别")
                client.post("$auth/glm/chat") {
                    header(HttpHeaders.Authorization, "Bearer $jwt")
                    contentType(ContentType.Application.Json)
                    setBody(payload.toString())
                }
            }
        }
        // The body is read before the status check so the error message can include up to 200
        // characters of it.
        val text = response.bodyAsText()
        val status = response.status.value
        if (status !in 200..299) {
            // This "HTTP <code>:" prefix is what recognizeBase64Guide matches to decide on
            // retries; changing it changes retry behaviour.
            throw ApiException("HTTP $status: ${text.take(200)}")
        }
        // A body that is not a JSON object makes kotlinx.serialization throw its own exception
        // here, not an ApiException.
        val root = Json.parseToJsonElement(text).jsonObject
        val choices = root["choices"] as? JsonArray
        // An empty or missing choices array, or a non-string content, leads to the ApiException
        // below.
        val content = choices?.firstOrNull()?.jsonObject?.get("message")
            ?.jsonObject?.get("content")
        return (content as? JsonPrimitive)?.content
            ?: throw ApiException("响应缺少 choices[0].message.content")
    }

    // VALID_PLATE_SIZES lists the prompt's container values without "NONE" and is only used to
    // validate the user's choice, never the model's.
    companion object {
        const val TAG = "FN-GlmApi"

        /** 引导模式 plate_size 合法枚举集（用于校验用户所选容器）。 */
        val VALID_PLATE_SIZES = setOf(
            "SMALL_PLATE", "MEDIUM_PLATE", "LARGE_PLATE", "BOWL", "CUP", "BOX", "BY_PIECE",
        )
    }
}
