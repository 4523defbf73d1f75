/*
 * A stand-in for CameraX's AudioSource and AudioSettings (androidx.camera:camera-video), which are
 * not served here. Only the steps the app calls are kept: setting the buffer provider, the settings
 * and the callback, and reporting an error to the callback. There is no microphone.
 */
package androidx.camera.video.internal.audio

import androidx.camera.video.internal.BufferProvider

class AudioSettings

class AudioSource {
    fun interface AudioSourceCallback {
        fun onError(error: Throwable)
    }

    var bufferProvider: BufferProvider? = null
        private set
    var settings: AudioSettings? = null
        private set
    var callback: AudioSourceCallback? = null
        private set

    companion object {
        @JvmStatic
        fun c(callback: AudioSourceCallback, error: Throwable) = callback.onError(error)

        @JvmStatic
        fun d(source: AudioSource, provider: BufferProvider) {
            source.bufferProvider = provider
        }

        @JvmStatic
        fun f(source: AudioSource, settings: AudioSettings) {
            source.settings = settings
        }

        @JvmStatic
        fun i(source: AudioSource, callback: AudioSourceCallback) {
            source.callback = callback
        }
    }
}
