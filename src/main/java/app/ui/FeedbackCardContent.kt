/*
 * Builds the column content for a card that shows one feedback JSON object. The card shows its
 * content text, then a horizontally scrolling row of image thumbnails, an optional reply line and
 * a status label. Tapping a thumbnail opens the gallery at that image through GalleryOpenAction.
 * Missing keys fall back to empty strings from optString, so absent content renders as blank text.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravato.app.iosui.ImageGalleryState
import com.bravato.app.iosui.RemoteThumbnail
import org.json.JSONObject

private fun FeedbackCardContent(
    feedback: JSONObject,
    gallery: ImageGalleryState
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = feedback.optString("content"), style = MaterialTheme.typography.bodyMedium)
        // Blank entries are dropped and a missing array gives an empty list. For example,
        // ["a","","b"] becomes ["a","b"], so gallery indices refer to the filtered list, not the
        // raw JSON positions.
        val images = feedback.optJSONArray("images")?.let { array ->
            (0 until array.length()).mapNotNull { index ->
                array.optString(index).takeIf { it.isNotBlank() }
            }
        }.orEmpty()
        if (images.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                images.forEachIndexed { index, value ->
                    RemoteThumbnail(
                        value,
                        Modifier.clickable(
                            onClick = remember(gallery, images, index) {
                                GalleryOpenAction(gallery, images, index)
                            }
                        ),
                        56
                    )
                }
            }
        }
        // The reply line appears only when the reply is non-blank; a missing key yields "" and is
        // skipped.
        feedback.optString("reply").takeIf { it.isNotBlank() }?.let { reply ->
            Text("回复：$reply", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
        }
        // Any status other than the two known values, including a missing one, falls through to
        // the pending label.
        val statusLabel = when (feedback.optString("status")) {
            "resolved" -> "已解决"
            "processing" -> "处理中"
            else -> "待处理"
        }
        Text(statusLabel, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
    }
}
