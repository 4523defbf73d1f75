package com.bravato.app.network

/**
 * Rounds [x] to the nearest integer (ties to even) and formats it as a decimal string.
 */
internal fun formatRoundedInt(x: Double): String {
    // Ties go to even: 2.5 gives "2", 3.5 gives "4"; NaN gives "0".
    return kotlin.math.round(x).toInt().toString()
}
