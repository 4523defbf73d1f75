package com.bravato.app.iosui

/**
 * Neither count has a range check.
 */
internal data class QuotaInfo(val freeLeft: Int, val bonus: Int)
