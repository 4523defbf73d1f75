package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Hands the first barcode ML Kit found in a frame to the scan callback (what UiCallback kind 1
 * does; UiCallback itself is a grab-bag that is not in the build).
 */
class ScanResultListener(
    private val onBarcode: (String) -> Unit,
    private val kind: Int,
) : OnSuccessListener<List<Barcode>> {
    override fun onSuccess(barcodes: List<Barcode>) {
        barcodes.firstOrNull()?.rawValue?.let(onBarcode)
    }
}
