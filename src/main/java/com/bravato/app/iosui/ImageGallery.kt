package com.bravato.app.iosui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Full-screen image gallery for feedback screenshots: a state holder remembered per screen, the
 * overlay that pages through the images, and a row of thumbnails.
 */

@Composable
fun rememberImageGalleryState(): ImageGalleryState = remember { ImageGalleryState() }

/**
 * Shows [state]'s images full screen while it is open, starting at its initialIndex. It is a
 * dialog window, so it covers the whole screen wherever it is placed in the page. A tap anywhere,
 * the ✕ or Back closes it.
 */
@Composable
fun ImageGalleryOverlay(state: ImageGalleryState) {
    if (!state.open || state.images.isEmpty()) return
    val images = state.images
    Dialog(
        onDismissRequest = { state.close() },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Keyed on the list, so reopening on another item starts at that item's tapped image.
        val pager = rememberPagerState(initialPage = state.initialIndex) { images.size }
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .clickable(remember { MutableInteractionSource() }, null) { state.close() },
        ) {
            HorizontalPager(pager, Modifier.fillMaxSize()) { page ->
                RemoteBitmapImage(images[page], Modifier.fillMaxSize())
            }
            Row(
                Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("${pager.currentPage + 1} / ${images.size}", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text("✕", color = Color.White, fontSize = 20.sp, modifier = Modifier.clickable { state.close() }.padding(6.dp))
            }
        }
    }
}

/** The gallery host of a page: the same overlay. */
@Composable
fun ImageGallery(state: ImageGalleryState) = ImageGalleryOverlay(state)

/** One remote image fitted into the given bounds; a spinner while it loads. */
@Composable
fun RemoteBitmapImage(url: String, modifier: Modifier = Modifier) {
    var failed by remember(url) { mutableStateOf(false) }
    val bitmap: ImageBitmap? by produceState(ThumbCache.get(url), url) {
        if (value == null) {
            value = withContext(Dispatchers.IO) {
                runCatching { loadRemoteBitmap(url) }.getOrNull()?.also { ThumbCache.put(url, it) }
            }
            if (value == null) failed = true
        }
    }
    Box(modifier, contentAlignment = Alignment.Center) {
        val b = bitmap
        if (b != null) Image(b, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        else if (failed) Text("图片加载失败", color = Color.White.copy(alpha = 0.7f), fontSize = 15.sp)
        else CircularProgressIndicator(color = Color.White.copy(alpha = 0.7f))
    }
}

/** A sideways-scrolling row of 56 dp thumbnails. */
@Composable
fun ImageThumbRow(urls: List<String>, modifier: Modifier = Modifier) {
    Row(
        modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        urls.forEach { RemoteThumbnail(it, size = 56) }
    }
}

// ===== Java joins: the names the decompiled Java dispatchers call =====

/** Redraws [RemoteBitmapImage] with the same arguments (the Java restart lambda's target). */
@Composable
fun remoteBitmapImageEntry(url: String, modifier: Modifier, changed: Int, flags: Int): Any {
    RemoteBitmapImage(url, modifier)
    return Unit
}

/** Redraws [ImageGalleryOverlay] with the same arguments (the Java restart lambda's target). */
@Composable
fun imageGalleryOverlayRestart(state: ImageGalleryState, changed: Int): Any {
    ImageGalleryOverlay(state)
    return Unit
}

/** The overlay's three ways out (backdrop tap, pager, image tap) all close the gallery. */
fun closeGalleryFromOverlay(state: ImageGalleryState): Any {
    state.close()
    return Unit
}

fun closeGalleryFromPager(state: ImageGalleryState): Any = closeGalleryFromOverlay(state)

fun closeGalleryOnTap(state: ImageGalleryState): Any = closeGalleryFromOverlay(state)
