package app.ui

import androidx.camera.core.ImageProxy
import t1.e
import t1.j_2

/**
 * Closes the image once the task completes.
 */
class ImageProxyCloser(
    private val image: ImageProxy,
    private val mode: Int
) : e {
 /**
  * The task is not inspected; every completion call closes the image.
  */
 override fun onComplete(task: j_2) {
  image.close()
 }
}
