/*
 * Turns ISO date strings into day counts and buckets the days since a last period start into one
 * of four phase labels, returning null when either date fails to parse or today precedes the
 * start.
 */
package com.bravato.app.data

/** 月经周期相位计算。 */
object CyclePhase {

    fun isLeap(y: Int) = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0

    fun daysInMonth(y: Int, m: Int): Int = when (m) {
        2 -> if (isLeap(y)) 29 else 28
        4, 6, 9, 11 -> 30
        else -> 31
    }

    /** 将 yyyy-MM-dd 转为自 1970-01-01 起的日数(days_from_civil 算法);格式或日期非法时返回 null。 */
    fun toEpochDay(iso: String?): Int? {
        if (iso.isNullOrBlank()) return null
        val p = iso.split("-")
        if (p.size != 3) return null
        val y = p[0].toIntOrNull() ?: return null
        val m = p[1].toIntOrNull() ?: return null
        val d = p[2].toIntOrNull() ?: return null
        if (m !in 1..12 || d !in 1..daysInMonth(y, m)) return null
        val y2 = if (m <= 2) y - 1 else y
        // This uses flooring division into 400-year eras of 146097 days with March-based years:
        // 1970-01-01 gives y2=1969, era=4, yoe=369, doy=306 and doe=135080, and
        // 584388+135080-719468=0.
        val era = (if (y2 >= 0) y2 else y2 - 399) / 400
        val yoe = y2 - era * 400
        val doy = (153 * (m + (if (m > 2) -3 else 9)) + 2) / 5 + d - 1
        val doe = yoe * 365 + yoe / 4 - yoe / 100 + doy
        return era * 146097 + doe - 719468
    }

    /** phase:经期(0..4) / 卵泡期 / 排卵期 / 黄体期。cycleLen 夹紧到 20..45。 */
    fun phase(lastPeriodStart: String?, cycleLen: Int, today: String): String? {
        val start = toEpochDay(lastPeriodStart) ?: return null
        val todayDay = toEpochDay(today) ?: return null
        val len = cycleLen.coerceIn(20, 45)
        val since = todayDay - start
        if (since < 0) return null
        // With len 28, days 0-4 are period, 5-13 follicular, 14-16 ovulation and 17-27 luteal.
        val day = since % len
        return when {
            day < 5 -> "period"
            day < len - 14 -> "follicular"
            day < len - 11 -> "ovulation"
            else -> "luteal"
        }
    }
}
