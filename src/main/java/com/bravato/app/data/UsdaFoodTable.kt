/*
 * Provides a fixed, in-memory lookup from Chinese food names to a record of four numeric figures,
 * led by kcal, plus a source label. The one map is built when the object is first used and is
 * read-only. Callers can only query it by name, and a name not in the table gives null from a map
 * lookup.
 */
package com.bravato.app.data

object UsdaFoodTable {

    /**
     * Every entry below passes only the four numbers, so each record keeps the default source
     * "USDA". As a data class, entries with equal figures, such as 奶酪 and 芝士, compare equal.
     */
    data class UsdaNut(val kcal: Double, val p: Double, val f: Double, val c: Double, val source: String = "USDA")

    /**
     * Keys match only exactly, with no trimming or partial matching, so 全麦面包 and 面包 are separate
     * entries. mapOf keeps insertion order when iterated, and a repeated key would keep only its
     * last value.
     */
    val TABLE: Map<String, UsdaNut> = mapOf(
        "全麦面包" to UsdaNut(254.0, 12.3, 3.5, 43.1),
        "面包" to UsdaNut(270.0, 9.4, 3.6, 49.2),
        "燕麦" to UsdaNut(381.6, 13.5, 5.9, 68.7),
        "玉米" to UsdaNut(84.5, 2.8, 1.6, 14.7),
        "红薯" to UsdaNut(79.0, 1.6, 0.4, 17.3),
        "土豆" to UsdaNut(83.4, 2.3, 0.4, 17.8),
        "小麦粉" to UsdaNut(375.0, 10.9, 1.5, 77.3),
        "鸡胸肉" to UsdaNut(166.0, 32.1, 3.2, 0.0),
        "鸡腿" to UsdaNut(156.0, 23.9, 6.0, 0.0),
        "牛肉" to UsdaNut(155.0, 22.8, 6.4, 0.0),
        "牛排" to UsdaNut(219.0, 27.3, 11.4, 0.0),
        "三文鱼" to UsdaNut(203.1, 20.3, 13.1, 0.0),
        "金枪鱼" to UsdaNut(90.0, 19.0, 0.9, 0.1),
        "螃蟹" to UsdaNut(86.0, 18.6, 0.8, 0.0),
        "鳕鱼" to UsdaNut(70.5, 16.1, 0.7, 0.0),
        "牛奶" to UsdaNut(60.0, 3.3, 3.2, 4.7),
        "脱脂牛奶" to UsdaNut(34.0, 3.4, 0.1, 4.9),
        "酸奶" to UsdaNut(61.0, 10.3, 0.4, 3.6),
        "奶酪" to UsdaNut(409.0, 23.3, 34.0, 2.4),
        "芝士" to UsdaNut(409.0, 23.3, 34.0, 2.4),
        "花生" to UsdaNut(588.3, 23.2, 43.3, 26.5),
        "核桃" to UsdaNut(729.6, 14.6, 69.7, 10.9),
        "杏仁" to UsdaNut(667.0, 20.4, 57.8, 16.2),
        "腰果" to UsdaNut(564.7, 17.4, 38.9, 36.3),
        "开心果" to UsdaNut(598.0, 20.5, 45.0, 27.7),
        "榛子" to UsdaNut(641.4, 13.5, 53.5, 26.5),
        "瓜子" to UsdaNut(657.0, 21.0, 56.1, 17.1),
        "生菜" to UsdaNut(17.0, 1.2, 0.3, 3.2),
        "西兰花" to UsdaNut(32.0, 2.6, 0.3, 6.3),
        "花椰菜" to UsdaNut(27.6, 1.6, 0.2, 4.7),
        "卷心菜" to UsdaNut(31.4, 1.0, 0.2, 6.4),
        "黄瓜" to UsdaNut(15.9, 0.6, 0.2, 3.0),
        "胡萝卜" to UsdaNut(48.0, 0.9, 0.4, 10.3),
        "茄子" to UsdaNut(26.1, 0.9, 0.1, 5.4),
        "洋葱" to UsdaNut(44.0, 0.9, 0.1, 9.9),
        "芹菜" to UsdaNut(16.7, 0.5, 0.2, 3.3),
        "芦笋" to UsdaNut(28.1, 1.4, 0.2, 5.1),
        "苹果" to UsdaNut(62.0, 0.2, 0.2, 14.8),
        "香蕉" to UsdaNut(85.0, 0.7, 0.2, 20.1),
        "橙子" to UsdaNut(47.0, 0.9, 0.1, 11.8),
        "梨" to UsdaNut(57.0, 0.4, 0.2, 15.1),
        "葡萄" to UsdaNut(85.9, 0.9, 0.2, 20.2),
        "草莓" to UsdaNut(31.0, 0.6, 0.2, 7.6),
        "桃子" to UsdaNut(46.0, 0.9, 0.3, 10.1),
        "樱桃" to UsdaNut(70.5, 1.0, 0.2, 16.2),
        "猕猴桃" to UsdaNut(64.0, 1.1, 0.4, 14.0),
        "芒果" to UsdaNut(68.5, 0.6, 0.6, 15.3),
        "菠萝" to UsdaNut(60.1, 0.5, 0.2, 14.1),
        "蓝莓" to UsdaNut(63.9, 0.7, 0.3, 14.6),
        "白砂糖" to UsdaNut(385.0, 0.0, 0.3, 99.6),
    )
}
