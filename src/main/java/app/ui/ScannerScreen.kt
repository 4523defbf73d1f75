/*
 * Shows a barcode scanner that is gated on the camera permission. The permission is read once into
 * remembered state, and a request is launched on first composition. While that state is false,
 * only a notice is drawn. Once it turns true, recomposition gets past the early return. It then
 * builds an ML Kit client limited to four retail formats and stacks a preview, a Canvas overlay, a
 * hint label and a back button in a Box. onScanned goes only to the preview factory, and onBack
 * goes only to the button.
 */
package app.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * 条码扫描页：未获得相机权限时显示提示；获得后用 ML Kit 识别条码，结果交给 onScanned。
 */
@Composable
fun ScannerScreen(onBack: () -> Unit, onScanned: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val view = LocalView.current

    // The system check runs only when this state is first created. Later changes arrive only
    // through writes to the same object, which both the result handler and the request call
    // receive.
    val permissionGranted = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED,
        )
    }
    // The launcher is registered before the permission branch, so it exists while permission is
    // missing, which is when the request needs it.
    val requestPermission = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = StateUpdateAction(permissionGranted, 26),
    )

    // Keyed on Unit, so the effect runs once when the screen enters composition and does not run
    // again when the permission state flips.
    LaunchedEffect(Unit) {
        RequestCameraPermission(requestPermission, permissionGranted)
    }
    // Reading the value here subscribes the whole function. A change to true recomposes it and
    // continues past the return.
    if (!permissionGranted.value) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("\u9700\u8981\u76f8\u673a\u6743\u9650\u624d\u80fd\u626b\u6761\u7801", style = MaterialTheme.typography.titleMedium)
            Text(
                "\u53ef\u5728\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u6388\u6743\uff0c\u6216\u8fd4\u56de\u624b\u52a8\u8f93\u5165",
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Returning here means no scanner client or preview is created without permission.
        return
    }

    // 创建 ML Kit 条码扫描器
    val scanner = remember {
        // Remembered so recompositions reuse one client. The four format flags are OR-combined, so
        // only EAN-13, EAN-8, UPC-A and UPC-E are reported.
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_EAN_13 or
                        Barcode.FORMAT_EAN_8 or
                        Barcode.FORMAT_UPC_A or
                        Barcode.FORMAT_UPC_E,
                ).build(),
        )
    }
    DisposableEffect(scanner) {
        onDispose { scanner.close() }
    }

    // Box draws its children in order, so the canvas, label and button sit on top of the preview.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // A new factory is built only when the scanner, view, callback or lifecycle owner changes.
        val previewContent = remember(scanner, view, onScanned, lifecycleOwner) {
            BarcodeCameraView(scanner, view, onScanned, lifecycleOwner)
        }
        AndroidView(factory = previewContent, modifier = Modifier.fillMaxSize())

        // 叠加绘制层
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = { IndexMapper(9)(this) },
        )

        // Modifier order matters here. The first padding is an 80dp outer margin, and the rounded
        // background is drawn inside it. The inner 16/6dp padding then spaces the text inside that
        // background.
        Text(
            "\u5bf9\u51c6\u5546\u54c1\u5305\u88c5\u4e0a\u7684\u6761\u5f62\u7801",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 80.dp)
                .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp, vertical = 6.dp),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )

        // onBack is passed as the click handler directly, with no extra cleanup here.
        Button(
            onClick = onBack,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
            // ScreenLambdas2.backIconLambda's body (ComposableSingletonsC) is not in the tree.
            content = { Text("返回") },
        )
    }
}
