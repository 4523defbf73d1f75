/*
 * Shows a fixed-size, clipped thumbnail for a remote image URL, first reading ThumbCache and
 * otherwise fetching on the IO dispatcher and caching the result. The bitmap lives in Compose
 * state, so assigning it from the coroutine triggers recomposition. While it is null, the box is
 * filled with the placeholder color. Once set, the background turns transparent and the image is
 * drawn.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Small remote thumbnail backed by [ThumbCache]; shows [color] until the image is loaded. */
@Composable
fun RemoteThumbnail(
    url: String,
    modifier: Modifier = Modifier,
    size: Int = 64,
    shape: Shape = RoundedCornerShape(12.dp),
    color: Color = IOSSecondaryLabel.copy(alpha = 0.12f),
) {
    // Keyed on url, so a new url discards the previous image and starts again from a cache lookup.
    var bitmap: ImageBitmap? by remember(url) { mutableStateOf(ThumbCache.get(url)) }
    val scope = rememberCoroutineScope()

    // Starts a load whenever the url changes or the bitmap is missing; load failures leave it null.
    remember(url, bitmap == null) {
        if (bitmap == null) {
            scope.launch {
                // The cache is checked again on the IO thread before fetching; a failed or
                // undecodable load assigns null, keeping the placeholder.
                bitmap = withContext(Dispatchers.IO) {
                    ThumbCache.get(url)
                        ?: runCatching { loadRemoteBitmap(url) }.getOrNull()?.also { ThumbCache.put(url, it) }
                }
            }
        }
    }

    Box(
        modifier = modifier.size(size.dp).clip(shape).background(
            if (bitmap != null) Color.Transparent else color,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // While loading, the box has no child, so only its background color shows.
        bitmap?.let {
            Image(bitmap = it, contentDescription = null, modifier = Modifier.size(size.dp))
        }
    }
}
