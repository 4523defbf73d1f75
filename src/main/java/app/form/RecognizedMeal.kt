package app.form

// 结构化识别结果
data class RecognizedMeal(
    val items: List<FoodItem>,
    val confidence: String,
    val note: String? = null,
    val plateSize: String? = null,
    val isComplexDish: Boolean = false // 是否含复杂菜
)
