/*
 * Reads all bytes from the URL into memory and decodes them, yielding null on any failure or
 * undecodable data.
 */
package com.bravato.app.iosui

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.net.URL

internal suspend fun loadRemoteBitmap(url: String): ImageBitmap? = runCatching {
    val bytes = URL(url).openStream().use { it.readBytes() }
    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
}.getOrNull()
