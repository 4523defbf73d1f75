package app.ui

import androidx.compose.runtime.MutableState

/**
 * Run by CameraScreen each time the mode changes: barcode frames are analysed (the processing
 * flag CameraViewFactory's analyzer reads) only while the scan mode is on.
 */
suspend fun ScanLaunchEffect(processing: MutableState<Boolean>, scanning: MutableState<Boolean>) {
    processing.value = scanning.value
}
