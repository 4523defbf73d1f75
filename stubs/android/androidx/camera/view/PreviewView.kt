/*
 * A stand-in for CameraX's PreviewView (androidx.camera:camera-view), which is not served here: a
 * plain view that shows nothing, with the surface provider a Preview is given.
 */
package androidx.camera.view

import android.content.Context
import android.view.View
import androidx.camera.core.Preview

class PreviewView(context: Context) : View(context) {
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
