/*
 * Derives daily calorie and macro targets from a user profile. BMR times an activity factor gives
 * TDEE, which is scaled for fat loss or gain. Fat, protein and carbs are then split from that
 * target.
 */
package com.bravato.app.data

/**
 * 营养宏量目标计算器。
 * BMR 优先体脂方程（Katch-McArdle），无有效体脂时回退 Mifflin-St Jeor。
 */
object NutritionGoals {

    val ACTIVITY_FACTOR = doubleArrayOf(1.2, 1.375, 1.55, 1.725, 1.9)
    val ACTIVITY_NAMES = listOf("久坐（几乎不运动）", "轻度（每周锻炼 1-3 次）", "中度（每周锻炼 3-5 次）", "高度（每周锻炼 6-7 次）", "极高（体力职业或每天两练）")

    /** BMR (kcal/day) */
    fun bmr(p: UserProfile): Double {
        val bf = p.bodyFatPct
        // Body fat outside 3–60 % is treated as absent, and the Mifflin-St Jeor branch is used
        // instead.
        return if (bf != null && bf in 3.0..60.0) {
            // Katch-McArdle：BMR = 370 + 21.6 × LBM(kg)，不依赖"性别"参数
            (1 - bf / 100.0) * (p.weightKg * 21.6) + 370
        } else {
            val base = 10 * p.weightKg + 6.25 * p.heightCm - 5 * p.age
            if (p.male) base + 5 else base - 161
        }
    }

    /**
     * Out-of-range activity indices are clamped, so 7 uses 1.9.
     */
    fun tdee(p: UserProfile): Double = bmr(p) * ACTIVITY_FACTOR[p.activity.coerceIn(0, ACTIVITY_FACTOR.size - 1)]

    fun targetKcal(p: UserProfile): Double {
        val factor = if (p.fatLoss) 0.80 else 1.10
        return tdee(p) * factor
    }

    /** 脂肪供能占目标热量的 25% */
    fun targetFatG(p: UserProfile): Double = targetKcal(p) * 0.25 / 9.0

    fun targetProteinG(p: UserProfile): Double = p.weightKg * (if (p.fatLoss) 2.0 else 1.8)

    fun targetCarbsG(p: UserProfile): Double {
        val k = targetKcal(p)
        val pr = targetProteinG(p)
        val fat = targetFatG(p) * 9
        // Carbs get the calories left after protein and fat at 4 kcal per gram, and nothing keeps
        // the result from going negative.
        return (k - pr * 4 - fat) / 4.0
    }

    /** 每日目标 kcal（摄入 + 饮食返还运动） */
    fun dayTargetKcal(p: UserProfile, exerciseKcal: Double): Double = targetKcal(p) + p.eatBackRatio * exerciseKcal
}
