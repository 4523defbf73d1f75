/*
 * Prepares a stored photo for food recognition and sends it: recognize() decodes it downsampled,
 * turns it upright from EXIF, maps the optional display-space crop onto image pixels, shrinks the
 * long edge to 512 px and uploads a quality-50 JPEG as base64 through the client's GlmApi. Each
 * step replaces bitmap, so the crop is applied to the already rotated image.
 */
package app.form

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import scan.ScanResult
import com.bravato.app.network.ApiException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

class RecognizeMealPhoto(
    val imagePath: String,
    val crop: AnalysisFilter?,    // 用户在显示坐标系中选的裁切区域，null=不裁切
    val plate: String?,           // 可选的 plate 参数，随图片一起上传
    val client: GlmClient
) {
    /** 引导识别：按 EXIF 转正、按裁切区域裁图、缩放压缩后上传 base64 图片，返回服务端识别结果。 */
    suspend fun recognize(): ScanResult {
        val imageFile = File(imagePath)

        // 取原图宽高 → 算 inSampleSize，解码时就降采样，避免整张原图进内存
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Only the header is read here. On failure outWidth and outHeight become -1, so the loop
        // exits at once and the real decode below returns null.
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        val origW = bounds.outWidth
        val origH = bounds.outHeight
        var sampleSize = 1
        val maxDim = 1024
        // Doubles until both sides fit in 1024, so the value stays a power of two. A 4000x3000
        // photo goes 1, 2, 4 and decodes near 1000x750.
        while (origW / sampleSize > maxDim || origH / sampleSize > maxDim) {
            sampleSize *= 2
        }

        val decodeOpts = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        }
        var bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, decodeOpts)
            ?: throw IllegalArgumentException("无法解码图片: ${imageFile.name}")

        // 按 EXIF 旋转到直立（读取失败时按 1 = 不旋转）
        val orientation = try {
            ExifInterface(imageFile.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        } catch (e: Exception) {
            1
        }
        // Only values 6, 3 and 8 rotate; any other value, including the fallback 1, leaves the
        // bitmap unrotated.
        val rotation = when (orientation) {
            6 -> 90f
            3 -> 180f
            8 -> 270f
            else -> 0f
        }
        if (rotation != 0f) {
            val matrix = Matrix()
            matrix.postRotate(rotation)
            // A 90 or 270 degree turn swaps width and height, and the crop below reads the rotated
            // size.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        // 应用裁切：把用户在显示坐标系选的区域换算回图像像素并裁切。
        // 显示坐标系按 centerCrop 映射：缩放 scale = min(imageW/displayW, imageH/displayH)，
        // 居中偏移 (dx,dy) = (imageW - displayW*scale)/2 / (imageH - displayH*scale)/2。
        if (crop != null && bitmap.width > 0 && bitmap.height > 0) {
            val imageW = bitmap.width.toFloat()
            val imageH = bitmap.height.toFloat()
            val dispW = crop.width.toFloat()        // 显示区宽度
            val dispH = crop.height.toFloat()
            // Example: an image of 1000x750 shown in 400x400 gives scale 1.875, dx 125 and dy 0. A
            // crop top of 100 then maps to image y 187.5.
            val scale = minOf(imageW / dispW, imageH / dispH)
            val dx = (imageW - dispW * scale) / 2f
            val dy = (imageH - dispH * scale) / 2f
            val left = (crop.left * scale + dx).coerceIn(0f, imageW)
            val top = (crop.top * scale + dy).coerceIn(0f, imageH)
            val right = (crop.right * scale + dx).coerceIn(0f, imageW)
            val bottom = (crop.bottom * scale + dy).coerceIn(0f, imageH)
            // Sizes come from the clamped edges and are kept at least 1 px, so a zero-area or
            // inverted selection still yields a 1 px slice.
            val cropW = (right - left).toInt().coerceIn(1, bitmap.width)
            val cropH = (bottom - top).toInt().coerceIn(1, bitmap.height)
            // The origin is clamped to width minus cropW so that x plus width never exceeds the
            // bitmap, as createBitmap requires.
            val cropX = left.toInt().coerceIn(0, bitmap.width - cropW)
            val cropY = top.toInt().coerceIn(0, bitmap.height - cropH)
            // A selection covering the whole image keeps the existing bitmap instead of copying
            // it.
            if (cropW < bitmap.width || cropH < bitmap.height) {
                bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, cropW, cropH)
            }
        }

        // 长边缩到 512px 以内
        val maxSize = 512
        // Example: 1024x768 gives 0.5 and becomes 512x384. Anything already within 512 gives a
        // factor of 1 or more and is left alone.
        val scaleDown = maxSize.toFloat() / maxOf(bitmap.width, bitmap.height)
        if (scaleDown < 1f) {
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scaleDown).toInt().coerceAtLeast(1),
                (bitmap.height * scaleDown).toInt().coerceAtLeast(1),
                true
            )
        }

        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        val outW = bitmap.width
        val outH = bitmap.height
        val outBytes = baos.size()
        // NO_WRAP keeps the base64 text on one line with no newline characters.
        val base64Content = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
        val b64Kb = base64Content.length / 1024
        Log.i(
            "FN-Recognizer",
            "引导识别开始: $imagePath, ${b64Kb}KB(base64)" +
                (if (plate != null) " plate=" + plate else "")
        )

        // 上传识别；接口异常转成 IOException
        val resp: ScanResult = try {
            client.api.recognizeBase64Guide(base64Content, plate)
        } catch (e: ApiException) {
            // Only ApiException is converted, keeping its message; any other exception from the
            // call passes through unchanged.
            throw IOException(e.message)
        }
        return resp
    }

}
