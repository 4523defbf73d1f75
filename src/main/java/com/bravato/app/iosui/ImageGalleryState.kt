package com.bravato.app.iosui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Open flag, images and start index of the image gallery. */
public class ImageGalleryState {
    public var open: Boolean by mutableStateOf(false)
        private set
    public var images: List<String> by mutableStateOf(emptyList())
        private set
    public var initialIndex: Int by mutableStateOf(0)
        private set

    /** Opens the gallery at [index] clamped to [images]; empty list is ignored. */
    public fun open(images: List<String>, index: Int = 0) {
        if (images.isEmpty()) return
        this.images = images
        // The list is non-empty here, so lastIndex is at least 0; index 7 with 3 images gives 2.
        this.initialIndex = index.coerceIn(0, images.lastIndex)
        open = true
    }

    /**
     * Keeps images and index; only the open flag is cleared.
     */
    public fun close() {
        open = false
    }
}
