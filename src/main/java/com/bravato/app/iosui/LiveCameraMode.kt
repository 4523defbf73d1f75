package com.bravato.app.iosui

/// Camera mode for the live viewfinder.
enum class LiveCameraMode {
    /**
     * Ordinals follow declaration order (Food 0, Barcode 1); reordering changes them.
     */
    Food,
    Barcode,
}
