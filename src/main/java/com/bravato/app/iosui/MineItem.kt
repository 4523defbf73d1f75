/*
 * Holds an entry's content, status, reply text and image strings, with no images by default.
 */
package com.bravato.app.iosui

internal data class MineItem(
    val content: String,
    val status: String,
    val reply: String,
    val images: List<String> = emptyList(),
)
