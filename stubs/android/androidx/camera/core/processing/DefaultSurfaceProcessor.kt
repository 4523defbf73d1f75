/*
 * A stand-in for CameraX's DefaultSurfaceProcessor and ShaderProvider (androidx.camera:camera-core),
 * which are not served here. Only the renderer-set-up step the app names is kept; with no GL
 * renderer it reports the set-up as done.
 */
package androidx.camera.core.processing

import androidx.camera.core.DynamicRange
import androidx.concurrent.futures.CallbackToFutureAdapter

interface ShaderProvider

class DefaultSurfaceProcessor {
    companion object {
        @JvmStatic
        fun i(processor: DefaultSurfaceProcessor, range: DynamicRange, shader: ShaderProvider,
              completer: CallbackToFutureAdapter.Completer<Void?>) {
            completer.set(null)
        }
    }
}
