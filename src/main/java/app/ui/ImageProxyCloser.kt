/*
 * Frees a camera ImageProxy when an ML Kit barcode task finishes.
 */
package app.ui

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Closes the image once the task completes.
 */
class ImageProxyCloser(
    private val image: ImageProxy,
    private val mode: Int
) : OnCompleteListener<List<com.google.mlkit.vision.barcode.common.Barcode>> {
 /**
  * Runs on success, failure or cancellation alike, so the frame is released in every outcome.
  */
 override fun onComplete(task: Task<List<com.google.mlkit.vision.barcode.common.Barcode>>) {
  image.close()
 }
}
