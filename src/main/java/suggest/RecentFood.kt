package suggest

/** 近 7 天吃过的一种食物（名称 + 最近一次的克重），记录面板里的快捷标签。 */
data class RecentFood(val name: String, val grams: Double)
