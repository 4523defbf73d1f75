/*
 * Shared timing values in milliseconds, plus the control character that separates serialized food
 * rows.
 */
package com.bravato.app.data

/** 网络/同步时延与食物行序列化分隔符。 */
object FnConstants {
    const val SYNC_DEBOUNCE_MS = 2000L
    const val SYNC_HTTP_TIMEOUT_MS = 20000L
    const val CONFIG_HTTP_TIMEOUT_MS = 8000L
    /** U+0018 CANCEL,用作食物行分隔符。 */
    const val FOOD_ROW_SEP = '\u0018'
}
