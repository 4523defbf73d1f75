package com.bravato.app.data

/**
 * Body metrics for the Me tab, from the profile alone: BMI, body fat (given or estimated), muscle
 * mass, a goal weight, and a 0–100 body score with its grade.
 */
object BodyScore {
    /** BMI = kg / m². 70 kg at 175 cm gives 22.9. */
    fun bmi(p: UserProfile): Double {
        val m = p.heightCm / 100.0
        return if (m > 0) p.weightKg / (m * m) else 0.0
    }

    /**
     * The profile's body fat when it lies in 3–60% (second = false), else the Deurenberg estimate
     * 1.2 × BMI + 0.23 × age − 10.8 × (male ? 1 : 0) − 5.4 (second = true).
     */
    fun bodyFatOrEstimate(p: UserProfile): Pair<Double, Boolean> {
        val bf = p.bodyFatPct
        if (bf != null && bf in 3.0..60.0) return Pair(bf, false)
        val est = 1.2 * bmi(p) + 0.23 * p.age - 10.8 * (if (p.male) 1 else 0) - 5.4
        return Pair(est.coerceIn(3.0, 60.0), true)
    }

    /** Skeletal muscle, taken as 53% of the lean mass (weight less fat). */
    fun muscleKg(p: UserProfile): Double = p.weightKg * (1 - bodyFatOrEstimate(p).first / 100.0) * 0.53

    /** The profile's target weight; null when none is set. */
    fun targetWeight(p: UserProfile): Double? = p.targetWeightKg

    /**
     * 100 less 4 points per BMI unit away from 22 (at most 40), less 1.5 points per body-fat point
     * above the healthy top (men 20%, women 28%; at most 30), plus up to 10 points when the
     * weight moved toward the goal over the week ([weekDeltaKg] < 0 for fat loss, > 0 for gain)
     * or minus up to 10 when it moved away. Clamped to 0–100.
     */
    fun score(p: UserProfile, weekDeltaKg: Double): Double {
        val bmiPenalty = (kotlin.math.abs(bmi(p) - 22.0) * 4).coerceAtMost(40.0)
        val fatTop = if (p.male) 20.0 else 28.0
        val fatPenalty = ((bodyFatOrEstimate(p).first - fatTop) * 1.5).coerceIn(0.0, 30.0)
        val toward = if (p.fatLoss) -weekDeltaKg else weekDeltaKg
        val trend = (toward * 10).coerceIn(-10.0, 10.0)
        return (100 - bmiPenalty - fatPenalty + trend).coerceIn(0.0, 100.0)
    }

    /** 85+ 优秀, 70+ 良好, 55+ 一般, else 待改善. */
    fun gradeLabel(score: Double): String = when {
        score >= 85 -> "优秀"
        score >= 70 -> "良好"
        score >= 55 -> "一般"
        else -> "待改善"
    }
}
