/*
 * A stand-in for CameraX's AsyncFunction (androidx.camera:camera-core), which is not served here.
 */
package androidx.camera.core.impl.utils.futures

import com.google.common.util.concurrent.ListenableFuture

fun interface AsyncFunction<I, O> {
    fun apply(input: I): ListenableFuture<O>
}
