/*
 * Maps a cycle phase string to the text, food list and calorie change used for diet suggestions.
 * Every function switches on the same phase keys; a null or unknown phase gives null, 0, or
 * general advice. Only "period" and "luteal" get a badge, a food pool and a nutrient focus.
 */
package com.bravato.app.data

/**
 * 经期营养扩展
 */
object PeriodNutrition {

    fun phaseLabel(phase: String?): String? =
        when (phase) {
            "period" -> "经期"
            "follicular" -> "卵泡期"
            "ovulation" -> "排卵期"
            "luteal" -> "黄体期（经前）"
            else -> null
        }

    fun homeBadge(phase: String?): String? =
        when (phase) {
            "period" -> "🌸 经期模式 · 已为你偏向补铁温补食材"
            "luteal" -> "🟡 黄体期 · 热量略增、富镁舒缓"
            else -> null
        }

    /**
     * Null means that phase has no food list of its own. Only two phases return a list.
     */
    fun foodPoolOverride(phase: String?): List<String>? =
        when (phase) {
            "period" -> listOf("猪肝", "牛肉", "羊肉", "鸡蛋", "菠菜", "鳕鱼", "红枣", "桂圆肉")
            "luteal" -> listOf("核桃", "杏仁", "菠菜", "西兰花", "香蕉", "黑豆", "三文鱼", "牛奶")
            else -> null
        }

    /**
     * The luteal advice text in dietAdvice also states +150kcal, so the two values must be changed
     * together.
     */
    fun kcalDelta(phase: String?): Int = if (phase == "luteal") 150 else 0

    /**
     * Never returns null: a null or unknown phase gets the general balanced-diet line.
     */
    fun dietAdvice(phase: String?): String =
        when (phase) {
            "period" -> "温补补铁：多吃红肉、动物肝脏、菠菜等富铁食物，搭配番茄、橙子等富含维C的蔬果促进铁吸收；忌生冷、浓茶与咖啡。"
            "follicular" -> "代谢回升期：均衡饮食即可，保证优质蛋白与足量蔬果，为后续阶段打好基础。"
            "ovulation" -> "排卵期：可略增优质蛋白（鱼、蛋、豆制品），多喝水促进代谢。"
            "luteal" -> "经前黄体期：食欲与镁需求上升，热量已 +150kcal；多吃富镁食物（坚果、深绿蔬菜、香蕉、牛奶、全谷）并补 B6，少盐少糖以减轻水肿。"
            else -> "保持均衡饮食，保证优质蛋白与蔬果摄入。"
        }

    fun nutrientFocus(phase: String?): String? =
        when (phase) {
            "period" -> "补铁 · 温补"
            "luteal" -> "富镁 · 舒缓"
            else -> null
        }
}
