package app.ui

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.form.AnalysisFilter
import java.io.File

/**
 * The shutter: takes a photo into a new cache file; PhotoSavedCallback then hands the path, the
 * crop region (when the region switch is on, from the viewfinder's pixel size) and the chosen
 * container to onCaptured. The same capture as CaptureActionLambda kind 0, which stays out of the
 * build until its redeem kinds (RedeemCodeJob, redeemCodeOnClick) exist.
 */
fun takeFoodPhoto(
    context: Context,
    imageCapture: ImageCapture,
    onCaptured: (String, AnalysisFilter?, String?) -> Unit,
    regionOn: MutableState<Boolean>,
    boxWidth: MutableState<Float>,
    boxHeight: MutableState<Float>,
    plate: MutableState<String?>,
) {
    val file = File(context.cacheDir, "fn_${System.currentTimeMillis()}.jpg")
    val options = ImageCapture.OutputFileOptions.Builder(file).build()
    imageCapture.takePicture(
        options,
        ContextCompat.getMainExecutor(context),
        PhotoSavedCallback(onCaptured, file, regionOn, boxWidth, boxHeight, plate),
    )
}
