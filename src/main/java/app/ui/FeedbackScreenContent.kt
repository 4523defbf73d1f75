/*
 * Builds a feedback form screen as a callable composable object whose state lives in MutableState
 * holders owned by the caller, so typing, picking images or submitting changes those holders and
 * triggers recomposition. The image list holds base64 strings that are decoded into thumbnails on
 * every composition. Click handlers are small function objects (ImagePickerAction,
 * ActivityLevelAction, SubmitAction) that receive the same state holders, so they update what
 * invoke reads. Earlier feedback is rendered as cards that share one gallery state with the
 * overlay drawn above the scrolling form.
 */
package app.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravato.app.iosui.ImageGalleryOverlay
import com.bravato.app.iosui.rememberImageGalleryState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * The state holders are read and written during composition, so the caller must keep passing the
 * same instances. feedbackList entries are shown only through their JSONObject; the first element
 * of each pair is unused here.
 */
class FeedbackScreenContent(
    private val loggedIn: Boolean,
    private val feedbackText: MutableState<String>,
    private val contactText: MutableState<String>,
    private val imagePicker: ManagedActivityResultLauncher<String, List<Uri>>,
    private val imageUris: MutableState<List<String>>,
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val submitting: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val feedbackList: MutableState<List<Pair<*, JSONObject>>>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // One gallery state is passed to every feedback card and to the overlay, so both refer to
        // the same object.
        val galleryState = rememberImageGalleryState()
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // When logged out, only this hint is added and both text fields are disabled; the
                // image row is hidden entirely.
                if (!loggedIn) Text("登录后可以提交反馈并收到回复", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.outline)
                OutlinedTextField(
                    value = feedbackText.value,
                    onValueChange = { feedbackText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("反馈内容") },
                    enabled = loggedIn,
                    placeholder = { Text("描述你遇到的问题或想法…") },
                    minLines = 4,
                )
                OutlinedTextField(
                    value = contactText.value,
                    onValueChange = { contactText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("联系方式（选填）") },
                    enabled = loggedIn,
                    placeholder = { Text("邮箱或手机号（方便回复）") },
                )

                // 图片选择（登录后可用）
                if (loggedIn) {
                    Text("添加图片（选填，最多 6 张）", style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.height(6.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Keyed on the launcher, so the same handler object is reused until a
                        // different launcher is passed in.
                        val imagePickerAction = remember(imagePicker) { ImagePickerAction(imagePicker) }
                        Box(
                            modifier = Modifier.size(64.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant)
                                .clickable(onClick = imagePickerAction),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text("+", fontSize = 28.sp, color = MaterialTheme.colorScheme.primary)
                        }
                        // Each entry is decoded again on every recomposition. If the base64 is
                        // invalid, runCatching yields null; if the bytes are not an image,
                        // decodeByteArray returns null. In either case, only the delete button
                        // appears in that slot.
                        imageUris.value.forEachIndexed { index, base64 ->
                            val data = kotlin.runCatching { Base64.decode(base64, Base64.DEFAULT) }.getOrNull()
                            val bmp = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
                            // Each delete button captures its current index. After a removal the
                            // row recomposes, so the remaining buttons get new indices.
                            Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.TopStart) {
                                if (bmp != null) {
                                    Image(bitmap = bmp, contentDescription = null, modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)))
                                }
                                // 删除按钮
                                Box(
                                    modifier = Modifier.size(20.dp).align(Alignment.TopEnd).offset(x = 6.dp, y = (-6).dp)
                                        .clip(CircleShape).background(Color.Black.copy(alpha = 0.6f))
                                        .clickable(onClick = ActivityLevelAction(imageUris, index)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text("×", color = Color.White, fontSize = 14.sp)
                                }
                            }
                        }
                    }
                }

                Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    val submitActionLambda = remember(scope, context) {
                        // Keyed only on scope and context; the state holders are captured by
                        // reference, so their values are read when the action runs.
                        SubmitAction(scope, submitting, errorMessage, context, feedbackText, contactText, imageUris, feedbackList)
                    }
                    // Enabled only when logged in, not already submitting, and the trimmed text
                    // has at least 5 characters. For example, "  abcd " trims to 4 characters and
                    // leaves the button disabled. The submitting check blocks a second tap while a
                    // request is running.
                    Button(
                        onClick = submitActionLambda,
                        enabled = loggedIn && feedbackText.value.trim().length >= 5 && !submitting.value,
                        content = { SubmitButtonContent(submitting) },
                    )
                    Spacer(modifier = Modifier.padding(4.dp))

                    // The spinner follows the same submitting flag as the button, so the two
                    // switch together.
                    if (submitting.value) {
                        CircularProgressIndicator(modifier = Modifier.height(24.dp).padding(start = 8.dp))
                    }
                }
                // Shown whenever the error holder is non-null, including after a later successful
                // edit, until something clears it.
                errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium) }

                // 我的反馈列表
                if (feedbackList.value.isNotEmpty()) {
                    // The heading and cards are skipped entirely when the list is empty.
                    Text("我的反馈", style = MaterialTheme.typography.titleMedium)
                    feedbackList.value.forEach { fb ->
                        Card(modifier = Modifier.fillMaxWidth(), content = { FeedbackItemContent(fb.second, galleryState) })
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
            // Placed last inside the outer Box, so it is drawn over the scrolling column rather
            // than scrolling with it.
            ImageGalleryOverlay(galleryState)
        }
    }
}

/**
 * As a data class, two instances with the same state holder and index compare equal, which keeps
 * the click handler stable across recompositions when nothing changed.
 */
private data class ActivityLevelAction(private val imageUris: MutableState<List<String>>, val index: Int) : () -> Unit {
    override fun invoke() {
        // The list is copied, changed and reassigned so the state holder sees a new value;
        // mutating the old list would not notify readers. For example, ["a","b","c"] with index 1
        // becomes ["a","c"]. removeAt throws if index is no longer within the list.
        imageUris.value = imageUris.value.toMutableList().also { it.removeAt(index) }
    }
}
