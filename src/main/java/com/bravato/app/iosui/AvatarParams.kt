/*
 * Holds three avatar body parameters and derives a calorie figure from the waist factor and a
 * kilogram label from body scale.
 */
package com.bravato.app.iosui

import kotlin.math.abs

data class AvatarParams(
    val waistFactor: Float = 1.0f,
    val shoulderDef: Float = 0.0f,
    val bodyScale: Float = 1.0f,
) {
    fun waistFactorAdjustedKcal (): Double {
        val f = 1.0f - waistFactor
        // Example: a waistFactor of 0.65 gives 7700, and toInt truncates toward zero.
        return (f / 0.35f * 7700.0).toInt().toDouble()
    }

    val bodyScaleText: String
        get() {
            val v = if (bodyScale == 1.0f) null else bodyScale
            return v?.let {
                val d = it * 60f - 60f
                (if (d >= 0f) "+" else "") + ((abs(d) * 10).toInt() / 10.0) + "kg"
            } ?: "—"
        }
}
