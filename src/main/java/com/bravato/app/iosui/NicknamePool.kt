package com.bravato.app.iosui

/** Default nicknames offered on registration: a food word and a 4-digit number, e.g. "牛油果4821". */
object NicknamePool {
    private val WORDS = listOf("苹果", "牛油果", "西兰花", "燕麦", "鸡胸", "三文鱼", "番茄", "玉米", "蓝莓", "酸奶")

    fun random(): String = WORDS.random() + (1000..9999).random()
}
