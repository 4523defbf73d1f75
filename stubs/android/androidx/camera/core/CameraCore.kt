/*
 * A stand-in for CameraX (androidx.camera:camera-core), which is not served here. It holds only the
 * classes and members the app calls. There is no camera device: bound use cases receive no frames,
 * and a capture writes a small solid-colour JPEG to the requested file and reports it saved.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.media.Image
import android.net.Uri
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalGetImage

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>
}

interface Camera {
    val cameraControl: CameraControl
}

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

class DynamicRange

abstract class UseCase

class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        fun build(): Preview = Preview()
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    @ExperimentalGetImage
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

class ImageAnalysis private constructor(val backpressureStrategy: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /** Kept for the binding; no frames arrive, as there is no camera. */
    var analyzer: Analyzer? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = analyzer
    }

    class Builder {
        private var strategy = STRATEGY_KEEP_ONLY_LATEST

        fun setBackpressureStrategy(strategy: Int): Builder {
            this.strategy = strategy
            return this
        }

        fun build(): ImageAnalysis = ImageAnalysis(strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

class ImageCaptureException(message: String?, cause: Throwable?) : Exception(message, cause)

class ImageCapture private constructor() : UseCase() {
    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    /** Writes a plain 64x48 grey JPEG to the options' file, then reports on [executor]. */
    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val file = options.file
        val error = try {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.GRAY)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            null
        } catch (e: Exception) {
            ImageCaptureException("Failed to write " + file, e)
        }
        executor.execute {
            if (error == null) callback.onImageSaved(OutputFileResults(Uri.fromFile(file)))
            else callback.onError(error)
        }
    }

    class Builder {
        fun build(): ImageCapture = ImageCapture()
    }
}

/** The camera handed back by a binding; its torch switch completes at once. */
internal class StandInCamera : Camera {
    override val cameraControl: CameraControl = object : CameraControl {
        override fun enableTorch(torch: Boolean): ListenableFuture<Void?> =
            ResolvableFuture.create<Void?>().also { it.set(null) }
    }
}
