package com.bravato.app.iosui

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Photo preview decoding, Android actual. A null or blank path, or a file that cannot be decoded,
 * gives null. Decodes a bounded bitmap via inSampleSize so the long edge is about 1024px.
 */
fun decodeLocalImage(path: String?): ImageBitmap? {
    if (path.isNullOrBlank()) return null
    return try {
        // The first pass reads only the dimensions and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // The coercion keeps a failed bounds read from giving a zero long edge.
        val longEdge = maxOf(bounds.outWidth.coerceAtLeast(1), bounds.outHeight.coerceAtLeast(1))
        // Integer division. Example: a 4000px edge gives 3, and anything under 2048px gives 1, so
        // it is not downsampled.
        val sample = (longEdge / 1024).coerceAtLeast(1) // target ~1024px preview
        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        BitmapFactory.decodeFile(path, opts)?.asImageBitmap()
    } catch (_: Throwable) {
        null
    }
}
