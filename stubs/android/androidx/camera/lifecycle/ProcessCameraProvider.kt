/*
 * A stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), which is not
 * served here. The provider is ready at once; a binding records its use cases and returns a camera
 * whose torch switch does nothing. No frames are produced, as there is no camera device.
 */
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.StandInCamera
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = ArrayList<UseCase>()

    /** Not CameraX's: lets a test reach the bound use cases (e.g. the analyzer a decoded code goes to). */
    val boundUseCases: List<UseCase> get() = bound

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        bound.addAll(useCases)
        return StandInCamera()
    }

    fun unbindAll() {
        bound.clear()
    }

    companion object {
        private val provider = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().also { it.set(provider) }
    }
}
