package com.bravato.app.iosui

fun openLiveCamera(
  mode: LiveCameraMode,
  barcodeLookup: suspend (String) -> Boolean,
  onResult: (LiveCameraResult?) -> Unit,
) {
  // Calls back synchronously with null and never calls barcodeLookup, so callers must handle a
  // null result.
  onResult(null)
}

fun openImagePicker(useCamera: Boolean, onBase64Jpeg: (String?) -> Unit) {
  onBase64Jpeg(null)
}

fun openBarcodeScanner(onBarcode: (String?) -> Unit) {
  onBarcode(null)
}

// No GLM credentials are configured here; only the model name is set.
fun platformGlmConfig(): GlmConfig = GlmConfig("", "", "glm-5v-turbo")
