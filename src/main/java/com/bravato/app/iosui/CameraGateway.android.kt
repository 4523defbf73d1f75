package com.bravato.app.iosui

actual fun openLiveCamera(
  mode: LiveCameraMode,
  barcodeLookup: suspend (String) -> MealEntry?,
  onResult: (MealEntry?) -> Unit,
) {
  // Calls back synchronously with null and never calls barcodeLookup, so callers must handle a
  // null result.
  onResult(null)
}

actual fun openImagePicker(useCamera: Boolean, onBase64Jpeg: (String?) -> Unit) {
  onBase64Jpeg(null)
}

actual fun openBarcodeScanner(onBarcode: (String?) -> Unit) {
  onBarcode(null)
}

// No GLM credentials are configured here; only the model name is set.
actual fun platformGlmConfig(): GlmConfig = GlmConfig("", "", "glm-5v-turbo")
