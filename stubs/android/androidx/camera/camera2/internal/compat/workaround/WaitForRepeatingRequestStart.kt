/*
 * A stand-in for CameraX's WaitForRepeatingRequestStart (androidx.camera:camera-camera2), which is
 * not served here: the step that opens a capture session once the repeating request has started.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat
import com.google.common.util.concurrent.ListenableFuture

class WaitForRepeatingRequestStart {
    fun interface OpenCaptureSession {
        fun run(device: CameraDevice, config: SessionConfigurationCompat, surfaces: List<*>): ListenableFuture<Void?>
    }

    companion object {
        @JvmStatic
        fun a(session: OpenCaptureSession, device: CameraDevice, config: SessionConfigurationCompat,
              surfaces: List<*>, started: List<*>?): ListenableFuture<Void?> =
            session.run(device, config, surfaces)
    }
}
