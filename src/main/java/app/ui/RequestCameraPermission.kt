/*
 * Asks for the camera permission through the given launcher unless the state already records it as
 * granted.
 */
package app.ui

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

fun RequestCameraPermission(
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    permissionGranted: MutableState<Boolean>
) {
    if (!permissionGranted.value) launcher.launch(Manifest.permission.CAMERA)
}
