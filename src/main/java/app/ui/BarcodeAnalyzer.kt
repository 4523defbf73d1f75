package app.ui

import android.view.View
import androidx.compose.runtime.mutableStateOf
import com.google.mlkit.vision.barcode.BarcodeScanner

/**
 * The scanner screen's frame analyzer: BarcodeAnalyzer2 always on, with a haptic tick on the
 * preview view for each code found (the View form UiCallback kind 5 describes).
 */
fun BarcodeAnalyzer(scanner: BarcodeScanner, view: View, onBarcode: (String) -> Unit) =
    BarcodeAnalyzer2(mutableStateOf(true), scanner, view.context, { code: String ->
        view.performHapticFeedback(android.view.HapticFeedbackConstants.CLOCK_TICK)
        onBarcode(code)
    })
