/*
 * A stand-in for CameraX's Threads helper (androidx.camera:camera-core), which is not served here:
 * the run-and-release step of running a task on the main thread and waiting for it.
 */
package androidx.camera.core.impl.utils

import java.util.concurrent.CountDownLatch

object Threads {
    @JvmStatic
    fun a(runnable: Runnable, latch: CountDownLatch) {
        try {
            runnable.run()
        } finally {
            latch.countDown()
        }
    }
}
