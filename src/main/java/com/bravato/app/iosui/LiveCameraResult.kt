package com.bravato.app.iosui

/// The result of a live-camera capture: a captured photo (base64 JPEG, optional
/// selected plate) or a scanned barcode.
sealed interface LiveCameraResult {
    /**
     * selectedPlate stays null unless a plate is chosen; equality compares both fields.
     */
    data class Photo(val base64Jpeg: String, val selectedPlate: String? = null) : LiveCameraResult
    data class Barcode(val code: String) : LiveCameraResult
}
