package app.form

// 单个食物识别结果：名称与克重
data class FoodItem(
    val name: String,
    val grams: Double
)
