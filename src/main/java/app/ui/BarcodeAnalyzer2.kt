/*
 * Fills two roles from one set of four untyped fields. As a CameraX analyzer it runs each frame
 * through an ML Kit barcode scanner and sends results to onResult on the main thread. As an
 * AsyncFunction it casts the same fields to other types and forwards them to
 * WaitForRepeatingRequestStart.a. In analyze, a frame is closed at once when it has no image or
 * scanning is turned off; otherwise the scan task closes it.
 */
package app.ui

import android.content.Context
import android.hardware.camera2.CameraDevice
import android.media.Image
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.compose.runtime.MutableState
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.google.android.gms.tasks.TaskExecutors

class BarcodeAnalyzer2(
    private val enabledState: Any,
    private val scanner: AutoCloseable,
    private val context: Any,
    private val onResult: Any
) : ImageAnalysis.Analyzer, AsyncFunction<Any?, Any?> {
    @OptIn(ExperimentalGetImage::class)
    override fun analyze(proxy: ImageProxy) {
        val mediaImage: Image? = proxy.image
        if (mediaImage == null) {
            proxy.close()
            return
        }

        if (!(enabledState as MutableState<Boolean>).value) {
            proxy.close()
            return
        }

        val image = InputImage.fromMediaImage(mediaImage, proxy.imageInfo.rotationDegrees)
        val task = (scanner as BarcodeScanner).process(image)
        task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            ScanResultListener(
                @Suppress("UNCHECKED_CAST") (onResult as (String) -> Unit),
                0,
            ),
        )
        // The proxy is closed only when the task completes, whether it succeeded or failed,
        // because the media image backs the InputImage until scanning ends. CameraX delivers no
        // further frames to this analyzer until the proxy is closed.
        task.addOnCompleteListener(
            ImageProxyCloser(proxy, 0)
        )
    }

    override fun apply(input: Any?): ListenableFuture<Any?> {
        return WaitForRepeatingRequestStart.a(
            enabledState as WaitForRepeatingRequestStart.OpenCaptureSession,
            scanner as CameraDevice,
            context as SessionConfigurationCompat,
            onResult as List<*>,
            input as List<*>
        ) as ListenableFuture<Any?>
    }
}
