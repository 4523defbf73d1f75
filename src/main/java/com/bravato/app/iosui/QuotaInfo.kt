package com.bravato.app.iosui

/**
 * This type is private to this file, and neither count has a range check.
 */
private data class QuotaInfo(val freeLeft: Int, val bonus: Int)
