/*
 * Packs several unrelated UI and library callbacks into one class, chosen by an integer kind.
 * invoke casts the held first and second values and its argument o to the types that kind expects,
 * so a mismatched combination fails with a ClassCastException. Kinds 0 to 5 act through side
 * effects on states, launchers or callbacks and return Unit. Kinds 6, 7, 8 and any other value
 * forward their three values to a helper and return its result.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.bravato.app.data.SessionManager
import com.google.mlkit.vision.barcode.common.Barcode
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import java.io.ByteArrayOutputStream
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch

class UiCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) {
    operator fun invoke(o: Any?): Any? {
        return when (kind) {
            // 注销确认
            0 -> {
                val ctx = o as Context
                (first as CoroutineScope).launch { ClearLocalData(ctx) }
                // The session is cleared and the user nulled right away, while the launched
                // ClearLocalData coroutine may still be running.
                SessionManager.clear(ctx)
                @Suppress("UNCHECKED_CAST")
                val user = second as MutableState<String?>
                user.value = null
                Unit
            }

            // 条形码扫描
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val barcodes = o as List<Barcode>
                // Only the first barcode is checked; if its rawValue is null, no feedback plays
                // and the callback isn't called.
                barcodes.firstOrNull()?.rawValue?.let { code ->
                    ScanFeedback.play(first as Context)
                    @Suppress("UNCHECKED_CAST")
                    (second as (String) -> Unit)(code)
                }
                Unit
            }

            2 -> {
                val ev = o as Float
                (second as MutableFloatState).floatValue = ev
                // The state is written before the callback runs, so the callback already sees the
                // new value.
                @Suppress("UNCHECKED_CAST")
                (first as (Float) -> Unit)(ev)
                Unit
            }

            // 图库
            3 -> {
                val context = first as Context
                val selected = o as Uri?
                if (selected != null) {
                    val bitmap: String? = runCatching {
                        // A missing stream, an undecodable image or any thrown error yields null,
                        // and then nothing is added to images.
                        context.contentResolver.openInputStream(selected)?.use { input ->
                            val decoded = BitmapFactory.decodeStream(input) ?: return@use null
                            // Shrinks the longer side to at most 1024 pixels and never enlarges.
                            // For example, 4000x3000 gives scale 0.256 and becomes 1024x768, while
                            // 800x600 keeps scale 1.
                            val scale = minOf(1f, 1024f / maxOf(decoded.width, decoded.height))
                            val scaled = if (scale < 1f) {
                                Bitmap.createScaledBitmap(
                                    decoded,
                                    (decoded.width * scale).toInt(),
                                    (decoded.height * scale).toInt(),
                                    true
                                )
                            } else decoded
                            val out = ByteArrayOutputStream()
                            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
                            // Only a separate scaled copy is recycled, because scaled is the same
                            // object as decoded when no scaling happened.
                            if (scaled != decoded) scaled.recycle()
                            // JPEG at quality 80, encoded as Base64 on a single line with no
                            // breaks.
                            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                        }
                    }.getOrNull()
                    if (bitmap != null) {
                        @Suppress("UNCHECKED_CAST")
                        val images = second as MutableState<List<String>>
                        // Keeps at most the six newest images, so adding a seventh drops the
                        // oldest.
                        images.value = (images.value + bitmap).takeLast(6)
                    }
                }
                Unit
            }

            // 横向列表：首项后接预置项
            4 -> {
                val scope = o as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val launcher = first as ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
                @Suppress("UNCHECKED_CAST")
                val pendingCategory = second as MutableState<String?>
                // The avatar item comes first, then one selectable item per emojis entry, all
                // sharing pendingCategory.
                scope.item {
                    AvatarItem(launcher, pendingCategory)
                }
                scope.items(emojis) { emoji ->
                    SelectableTextItem(emoji, pendingCategory)
                }
                Unit
            }

            // 扫描码
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val barcodes = o as List<Barcode>
                // Same first-barcode rule as kind 1, but the feedback is a haptic pulse on the
                // given View instead of ScanFeedback.
                barcodes.firstOrNull()?.rawValue?.let { code ->
                    (first as View).performHapticFeedback(4)
                    @Suppress("UNCHECKED_CAST")
                    (second as (String) -> Unit)(code)
                }
                Unit
            }

            // 认证头参数
            6 -> {
                // From here on the helper's result is returned instead of Unit.
                val param = o as HeaderValueParam
                HttpAuthHeader.Parameterized.a(
                    first as HttpAuthHeader.Parameterized,
                    second as HeaderValueEncoding,
                    param
                )
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                io.ktor.client.plugins.websocket.m(
                    first as Int?,
                    second as (HttpRequestBuilder) -> Unit,
                    o as HttpRequestBuilder
                )
            }

            8 -> HandlerContext.B(first as HandlerContext, second as Runnable, o as Throwable?)

            else -> {
                // Any kind above 8 or below 0 lands here and must carry a CompletableFuture and a
                // Deferred.
                @Suppress("UNCHECKED_CAST")
                kotlinx.coroutines.future.b(
                    first as CompletableFuture<Any?>,
                    second as Deferred<Any?>,
                    o as Throwable?
                )
            }
        }
    }
}
