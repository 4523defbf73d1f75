package scan

/** 识别出的一种食物：中文名与估算克数。 */
data class FoodEntry(
    val name: String,
    val grams: Int,
)

/**
 * 一张餐食照片的引导式识别结果（GlmApi.recognizeBase64Guide 由模型的 JSON 回复解析而来）。
 * actionSuggestion 为 SUGGEST_PACKAGE / CONFIRM_RESULT / SUGGEST_RETRY_ANGLE；
 * plateSize 为容器枚举（SMALL_PLATE … BY_PIECE），未给出时为 null。
 */
data class ScanResult(
    val hasPackaging: Boolean,
    val confidence: Double,
    val foods: List<FoodEntry>,
    val actionSuggestion: String,
    val reason: String,
    val packageNetWeightG: Int,
    val isWholePackage: Boolean,
    val isComplexDish: Boolean,
    val plateSize: String?,
)
