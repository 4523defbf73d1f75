/*
 * Copies the image behind a content Uri into a new file in the app cache directory and returns its
 * absolute path, or null when no stream opens or the copy throws.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileOutputStream

class ImageCopyTask(
    private val context: Context,
    private val uri: Uri,
) {
    fun copy(): String? {
        return try {
            // The name comes from the current millisecond; copy() never deletes the file.
            val tempFile = File(context.cacheDir, "fn_${System.currentTimeMillis()}.jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { out ->
                    input.copyTo(out)
                }
            } ?: run {
                Log.w("FN-Nav", "相册图片无法打开: $uri")
                // Returns from copy() itself, not just from run, when the resolver yields no
                // stream.
                return null
            }
            tempFile.absolutePath
        } catch (e: Exception) {
            Log.w("FN-Nav", "相册图片复制失败: ${e.message}")
            null
        }
    }
}
