/*
 * Holds a user's sex, age, body measurements, activity and goal settings, plus optional cycle
 * fields, as one serializable value.
 */
package com.bravato.app.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any key;
 * omitted nullable fields stay null.
 */
@Serializable
data class UserProfile(
    val male: Boolean = true,
    val age: Int = 30,
    val heightCm: Double = 170.0,
    val weightKg: Double = 65.0,
    val bodyFatPct: Double? = null,
    val activity: Int = 1,
    val fatLoss: Boolean = true,
    val eatBackRatio: Double = 0.5,
    val targetWeightKg: Double? = null,
    val cycleLengthDays: Int? = null,
    val periodDays: Int? = null,
    val lastPeriodStart: String? = null,
)
