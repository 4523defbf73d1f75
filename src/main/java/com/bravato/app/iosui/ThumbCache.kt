/*
 * Caches up to 200 bitmaps by URL with least-recently-used eviction; the order list tracks
 * recency, newest last, and both get and put refresh it.
 */
package com.bravato.app.iosui

import androidx.compose.ui.graphics.ImageBitmap

/** 缩略图 ImageBitmap(URL -> bitmap) LRU 缓存 · ≤200 条。 */
object ThumbCache {
    private const val MAX = 200
    private val map = LinkedHashMap<String, ImageBitmap>()
    private val order = ArrayList<String>()

    fun get(url: String): ImageBitmap? {
        val b = map[url] ?: return null
        if (order.lastOrNull() != url) { order.remove(url); order.add(url) }
        return b
    }

    fun put(url: String, bmp: ImageBitmap) {
        map[url] = bmp; order.remove(url); order.add(url)
        // Evicts the oldest URLs from both structures until 200 remain, so the 201st distinct put
        // drops one.
        while (order.size > MAX) map.remove(order.removeAt(0))
    }
}
