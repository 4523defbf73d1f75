package com.bravato.app.network

import com.bravato.app.data.logW
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * 预包装食品条码查询 —— 查询 OpenFoodFacts 开放饮食数据库。
 *
 * API: https://world.openfoodfacts.org/api/v2/product/{barcode}.json
 * 无 energy-kcal_100g 则视为无效。
 */
object OpenFoodFactsApi {

    private const val TAG = "FN-OFF"
    /** Open Food Facts 与 Open Products Facts 的主机（运行与测试可改指本机）。 */
    var offHost = "https://world.openfoodfacts.org"
    var opfHost = "https://world.openproductsfacts.org"
    // 懒加载的共享 HttpClient
    private val client by lazy { platformHttpClient {
        install(HttpTimeout){ requestTimeoutMillis = 10_000 }   // 10s 请求超时
    } }

    /** OFF 包装品查询结果。 */
    data class PackedFood(
        val name: String,           // 商品名（品牌）
        val kcal100: Double,        // 每100g 热量 kcal
        val protein100: Double,     // 每100g 蛋白 g
        val fat100: Double,         // 每100g 脂肪 g
        val carbs100: Double,       // 每100g 碳水 g
        val servingG: Double        // 默认参考克数（serving_quantity，缺失或非正→100）
    )

    /**
     * 查询 OFF 全球库。返回 null 表示未找到/网络失败。
     * @param barcode EAN/UPC 条码数字串
     */
    suspend fun lookup(barcode: String): PackedFood? = lookupOn(offHost, barcode)

    /** 查询 OpenProductsFacts 库。语义同 lookup。 */
    suspend fun lookupProducts(barcode: String): PackedFood? = lookupOn(opfHost, barcode)

    /**
     * Any exception here other than cancellation, whether from the network, a timeout or a body that is not a JSON object,
     * is logged and turns into null.
     */
    private suspend fun lookupOn(host: String, barcode: String): PackedFood? = try {
        val url = "$host/api/v2/product/$barcode.json"
        val resp = client.get(url) {
            header(HttpHeaders.UserAgent, "ShiGuangJi/0.20 (KMP)")
        }
        /**
         * Any status other than 200 counts as not found and returns null.
         */
        if (resp.status.value != 200) {
            logW(TAG, "$host 查询失败 HTTP ${resp.status.value}")
            null
        } else {
            val json = Json.parseToJsonElement(resp.bodyAsText()).jsonObject
            val product = json["product"] as? JsonObject ?: return null
            // Takes the content of any primitive, so numbers sent as quoted strings such as "12.5"
            // still parse in dbl().
            fun JsonElement?.str() = if (this is JsonPrimitive) this.content else null
            fun JsonElement?.dbl() = str()?.toDoubleOrNull()
            // 依次取第一个非空白的名称
            val name = product["product_name_zh"]?.str()?.takeIf { it.isNotBlank() }
                ?: product["product_name"]?.str()?.takeIf { it.isNotBlank() }
                ?: product["generic_name"]?.str()?.takeIf { it.isNotBlank() }
                ?: return null
            // For "A, B" only "A" is kept, and the name becomes "name（A）".
            val brands = product["brands"]?.str()?.takeIf { it.isNotBlank() }
                ?.substringBefore(",")   // 取第一个品牌
            val nutri = product["nutriments"] as? JsonObject
            // Without a kcal value the product is rejected, while missing macros below just
            // default to 0.0.
            val kcal = nutri?.get("energy-kcal_100g")?.dbl() ?: run {
                logW(TAG, "OFF 无热量数据: $barcode"); return null
            }
            val protein = nutri?.get("proteins_100g")?.dbl() ?: 0.0
            val fat = nutri?.get("fat_100g")?.dbl() ?: 0.0
            val carbs = nutri?.get("carbohydrates_100g")?.dbl() ?: 0.0
            // A missing, unparsable, zero or negative serving falls back to 100 g.
            val serving = product["serving_quantity"]?.dbl()?.takeIf { it > 0 } ?: 100.0
            PackedFood(
                name = if (brands != null) "$name（$brands）" else name,
                kcal100 = kcal, protein100 = protein, fat100 = fat, carbs100 = carbs,
                servingG = serving
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        logW(TAG, "OFF 查询异常: ${e.message}")
        null
    }
}
