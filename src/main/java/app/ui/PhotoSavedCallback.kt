/*
 * Camera capture callback: a failure is only logged, while a saved photo goes to onCaptured with
 * its absolute path, an optional AnalysisFilter and lastPath's current value.
 */
package app.ui

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.form.AnalysisFilter
import java.io.File

internal class PhotoSavedCallback(
    private val onCaptured: (String, AnalysisFilter?, String?) -> Unit,
    private val file: File,
    private val flashEnabled: MutableState<Boolean>,
    private val zoomRatio: State<Float>,
    private val maxZoomRatio: State<Float>,
    private val lastPath: MutableState<String?>,
) : ImageCapture.OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
        Log.e("FN-Camera", "拍照失败: ${exception.message}", exception)
    }

    override fun onImageSaved(results: ImageCapture.OutputFileResults) {
        val zoom = zoomRatio.value
        val maxZoom = maxZoomRatio.value
        // The filter is null when flash is off or zoom is zero or below.
        val analysisFilter = if (flashEnabled.value && zoom > 0f) {
            // With zoom 2 and maxZoom 4: lift 0.36, then 0 (clamped from -0.08), 0.60, 2 (capped
            // from 2.08), 3.40, followed by 2 and 4.
            val lift = minOf(zoom, maxZoom) * 0.18f
            AnalysisFilter(
                (zoom * 0.14f - lift).coerceAtLeast(0f),
                (maxZoom * 0.24f - lift).coerceAtLeast(0f),
                minOf(zoom * 0.86f + lift, zoom),
                minOf(maxZoom * 0.76f + lift, maxZoom),
                zoom, maxZoom,
            )
        } else null
        onCaptured(file.absolutePath, analysisFilter, lastPath.value)
    }
}
