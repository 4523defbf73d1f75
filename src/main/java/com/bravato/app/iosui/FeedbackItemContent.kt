/*
 * Renders one submitted feedback entry from a MineItem inside a column. It shows a coloured status
 * dot with its label, the message text, an optional horizontally scrolling strip of image
 * thumbnails, an optional tinted reply box, and a second status line at the bottom. Tapping a
 * thumbnail goes through openImageAt. That hands the item's full image list and the tapped index
 * to the shared ImageGalleryState, so the gallery can page across every image of that entry.
 */
package com.bravato.app.iosui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Only reads item and only calls gallery through openImageAt; it keeps no state of its own between
 * recompositions.
 */
private class FeedbackItemContent(
    private val item: MineItem,
    private val gallery: ImageGalleryState,
) {
    /**
     * Content is an extension on ColumnScope, so it can only be called from inside a Column's
     * content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Dot colour follows status: "replied" uses the primary colour and "closed" a
                // grey. Any other value, including an empty or unknown status, falls back to the
                // amber pending colour.
                Box(
                    Modifier.size(7.dp).clip(CircleShape).background(
                        when (item.status) {
                            "replied" -> FoodColors.primary
                            "closed" -> Color(0xFF9AA6A0)
                            else -> Color(0xFFFFB02E)
                        },
                    ),
                )
                // The label uses the same three-way split as the dot, so a new status has to be
                // added to both when blocks to keep them matching.
                Text(
                    when (item.status) {
                        "replied" -> "已回复"
                        "closed" -> "已关闭"
                        else -> "待处理"
                    },
                    color = IOSSecondaryLabel, fontSize = 11.sp,
                )
            }
            Text(item.content, color = Color(0xFF1C1C1E), fontSize = 14.sp)
            // For an item with no images the whole row is skipped, so no empty strip or extra
            // spacing is left.
            if (item.images.isNotEmpty()) {
                Row(
                    Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Index i is the position in item.images and becomes the gallery's start
                    // index; each thumbnail is drawn at size 56.
                    item.images.forEachIndexed { i, url ->
                        RemoteThumbnail(url, Modifier.clickable { openImageAt(gallery, item, i) }, 56)
                    }
                }
            }
            // isNotBlank also hides the reply box when the reply holds only whitespace.
            if (item.reply.isNotBlank()) {
                Column(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                        .background(FoodColors.primary.copy(alpha = 0.08f)).padding(10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text("官方回复", color = FoodColors.darkGreen, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                    Text(item.reply, color = Color(0xFF1C1C1E), fontSize = 13.sp)
                }
            }
            // This line maps "resolved" and "processing" to their own labels and shows every other
            // status value as the pending label.
            Text(
                when (item.status) {
                    "resolved" -> "已解决"
                    "processing" -> "处理中"
                    else -> "待处理"
                },
                color = IOSSecondaryLabel, fontSize = 11.sp,
            )
        }
    }

    // Opens the gallery on all images of the item, starting at the tapped one
    companion object {
        fun openImageAt(gallery: ImageGalleryState, item: MineItem, i: Int) {
            gallery.open(item.images, i)
        }
    }
}
