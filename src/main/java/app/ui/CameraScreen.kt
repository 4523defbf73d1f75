/*
 * Builds the full-screen camera capture screen: it shows a notice until camera permission is
 * granted, then layers a live camera view, an animated viewfinder, mode and torch pills, a
 * container-size chip bar and either a shutter button or a barcode hint. Screen state lives in
 * remembered MutableState holders and a one-slot Camera array. These holders, rather than their
 * current values, are passed into CameraViewFactory, ScanLaunchEffect and takeFoodPhoto, so those
 * helpers and the composable see the same values. The root Box measures its own pixel size, and
 * that size drives the viewfinder drawing and the offset of the chip bar. Nothing past the
 * permission check is composed until the permission state turns true.
 */
package app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.bravato.app.iosui.platformGlmConfig
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import app.form.GlmClient
import app.form.AnalysisFilter
import androidx.camera.view.PreviewView

const val ZERO_INDEX = 0

/**
 * These gradient stops are shared by the shutter discs and the selected container chip, and
 * gradientEnd also colours the viewfinder status text.
 */
internal val gradientEnd = Color(0xFF00A870)
internal val gradientStart = Color(0xFF00C389)
private val gradientDeep = Color(0xFF00795B)

/**
 * onCaptured goes only to takeFoodPhoto and onResult only to CameraViewFactory. onBack is
 * nullable, and when it is null the close button still takes taps but does nothing.
 */
@Composable
internal fun CameraScreen(
    onCaptured: (String, AnalysisFilter?, String?) -> Unit,
    onBack: (() -> Unit)?,
    onResult: ((String) -> Unit)?,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The state is seeded from the current grant, so a permission that is already granted skips
    // the notice on the first frame. After that, only the launcher callback changes it.
    val hasPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED,
        )
    }

    // The launcher's boolean result is handed to PermissionResultHandler together with the same
    // state holder that gates the rest of the screen.
    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted -> hasPermission.value = isGranted }

    // The Unit key runs this once each time the screen enters composition. It gives the launcher
    // and the state holder to PermissionLaunchEffect.
    LaunchedEffect(Unit) { RequestCameraPermission(permLauncher, hasPermission) }

    // The early return stops the camera use case, scanner and preview from being created.
    // hasPermission is observed state, so when it flips to true the screen recomposes and reaches
    // the setup below.
    if (!hasPermission.value) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("需要相机权限才能拍照识别")
            Text("可在系统设置中授权，或返回用相册选图", style = MaterialTheme.typography.bodySmall)
        }
        return
    }

    // The ImageCapture is remembered so that the instance given to CameraViewFactory is the same
    // one takeFoodPhoto receives on a shutter tap.
    val imageCapture = remember {
        ImageCapture.Builder().build()
    }
    rememberCoroutineScope()

    // box1 and box2 hold the root's width and height in pixels and start at 0, which keeps
    // CyberViewfinder from drawing before the first layout. box2 also places the container bar: a
    // height of 2000 px gives 2000 * 0.79 + 4 = 1584 px from the top, which is then converted to
    // dp.
    val box1 = remember { mutableStateOf(0f) }
    val box2 = remember { mutableStateOf(0f) }

    // The second pill flips this flag, which sets that pill's label and its active style. The
    // holder is also passed to takeFoodPhoto.
    val firstLaunch = remember { mutableStateOf(true) }
    // The torch pill flips this flag before it calls enableTorch. While the camera slot is still
    // null, the flag changes but no torch call is made.
    val torchOn = remember { mutableStateOf(false) }
    val zoomStatus = remember { mutableStateOf<String?>(null) }
    // This holds the selected container key from PlateAnchorsBar, or null when no container is
    // chosen.
    val plateAnchor = remember { mutableStateOf<String?>(null) }
    val showCenterHint = remember { mutableStateOf(true) }
    // The alpha animates between 1 and 0 over 400 ms. The hint Column is composed only while alpha
    // > 0, so it fades out completely before it leaves the tree.
    val centerHintAlpha by animateFloatAsState(
        targetValue = if (showCenterHint.value) 1f else 0f,
        animationSpec = tween(400), label = "centerHint",
    )
    LaunchedEffect(Unit) {
        ResetAfterDelayAction(showCenterHint).run()
    }

    // The one-slot array lets CameraViewFactory and the torch pill share a Camera reference
    // without recomposing. The torch pill reads slot 0 with safe calls.
    val cameraInstance = remember { arrayOfNulls<Camera>(1) }
    val glmConfig = remember { platformGlmConfig() }
    val glmClient = remember { GlmClient(glmConfig.baseUrl, glmConfig.apiKey, glmConfig.model) }
    // scanning2 is true in barcode mode. The processing holder is given to both ScanLaunchEffect
    // and CameraViewFactory, so they share one flag.
    val scanning2 = remember { mutableStateOf(false) }
    val processing = remember { mutableStateOf(false) }

    // The mode is read during composition and used as the effect key, so each toggle cancels the
    // running ScanLaunchEffect and starts a new one.
    val isScanningMode = readFlag(scanning2)

    LaunchedEffect(isScanningMode) {
        ScanLaunchEffect(processing, scanning2)
    }

    // The scanner client is limited to the EAN-13, EAN-8, UPC-A and UPC-E formats and is
    // remembered, so one client is reused across recompositions.
    val scanner = remember {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_EAN_13 or Barcode.FORMAT_EAN_8 or
                        Barcode.FORMAT_UPC_A or Barcode.FORMAT_UPC_E,
                )
                .build(),
        )
    }
    DisposableEffect(scanner) {
        onDispose { processing.value = false; scanner.close() }
    }

    // onGloballyPositioned writes the measured size on every layout pass, so a resize or rotation
    // updates the viewfinder and the bar offset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onGloballyPositioned { coordinates ->
                box1.value = coordinates.size.width.toFloat()
                box2.value = coordinates.size.height.toFloat()
            },
    ) {
        // The factory runs only when the view is created, so later recompositions do not rebuild
        // the camera view. This is why it receives state holders and the array rather than plain
        // values.
        AndroidView(
            factory = { ctx ->
                val cameraView = CameraViewFactory(
                    processing, scanner, onResult ?: {},
                    cameraInstance, lifecycleOwner, imageCapture,
                ).invoke(ctx) as PreviewView
                cameraView
            },
            modifier = Modifier.fillMaxSize(),
        )

        // The 44 dp top padding matches the pill row, so the close button and the pills sit on one
        // line.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 44.dp)
                .size(40.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.45f))
                .clickable { onBack?.invoke() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "✕",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // The viewfinder gets the root size in pixels. It draws nothing while either dimension is
        // still 0.
        CyberViewfinder(box1.value, box2.value, zoomStatus.value)

        if (centerHintAlpha > 0f) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 138.dp)
                    .graphicsLayer { alpha = centerHintAlpha }
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.Black.copy(alpha = 0.55f))
                    .padding(horizontal = 18.dp, vertical = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("将食物放入框内，自动识别", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Text("支持中英文菜品名称 · 营养成分估算", color = Color.White.copy(alpha = 0.65f), fontSize = 12.sp)
            }
        }

        Row(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 44.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first pill is styled active in barcode mode, and its label switches with the
            // mode. Tapping it toggles scanning2, which also swaps the shutter for the barcode
            // hint below.
            CyberPill(if (isScanningMode) "食物识别" else "扫一扫", isScanningMode) {
                scanning2.value = !scanning2.value
            }
            CyberPill(if (firstLaunch.value) "区域 开" else "区域 关", firstLaunch.value) {
                firstLaunch.value = !firstLaunch.value
            }
            // No active argument is passed here, so the torch pill always uses the default
            // inactive style whatever torchOn holds.
            CyberPill(if (torchOn.value) "手电 关" else "手电 开") {
                torchOn.value = !torchOn.value
                cameraInstance[0]?.cameraControl?.enableTorch(torchOn.value)
            }
        }

        // This guide text sits at 100 dp from the top, between the pill row at 44 dp and the
        // fading hint at 138 dp.
        Text(
            "📐 俯拍 · 拍下完整 · 点下方容器作分量参考（不选也行）",
            color = Color.White, fontSize = 12.sp,
            style = MaterialTheme.typography.labelMedium,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 100.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 14.dp, vertical = 8.dp),
        )

        // The container bar sits just below the viewfinder frame.
        PlateAnchorsBar(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = with(LocalDensity.current) { (box2.value * 0.79f + 4f).toDp() })
                .fillMaxWidth(),
            selected = plateAnchor.value,
            onSelect = { key -> plateAnchor.value = if (plateAnchor.value == key) null else key },
        )

        // The same scanning2 state is read again here to choose between the shutter button and the
        // barcode hint.
        val scanning3 = readFlag(scanning2)
        if (!scanning3) {
            // One interaction source feeds both the clickable and the pressed state, so the press
            // shrinks the button to 0.88. Because indication is null, that scale change is the
            // only visual feedback.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed = interactionSource.collectIsPressedAsState().value
            val shutterScale by animateFloatAsState(
                targetValue = if (isPressed) 0.88f else 1f, label = "shutter",
            )
            // The modifier order builds a ring. The outer gradient disc and the click area cover
            // the full 76 dp, then a 3.5 dp white border is drawn, and a 7 dp inset holds a second
            // clipped gradient disc.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 36.dp)
                    .size(76.dp)
                    .scale(shutterScale)
                    .clip(CircleShape)
                    .background(
                        Brush.linearGradient(listOf(gradientStart, gradientEnd)),
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // The state holders themselves are passed here, not their values, so
                        // takeFoodPhoto has access to the current size, mode flag and selected
                        // container.
                        takeFoodPhoto(context, imageCapture, onCaptured, firstLaunch, box1, box2, plateAnchor)
                    }
                    .border(3.5.dp, Color.White, CircleShape)
                    .padding(7.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.linearGradient(listOf(gradientStart, gradientEnd)),
                    ),
            )
        } else {
            Text(
                "对准商品包装上的条形码",
                color = Color.White.copy(alpha = 0.85f),
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp),
            )
        }
    }
}

/**
 * readFlag is a plain read of the value. When it is called during composition, it subscribes the
 * caller to changes of that state.
 */
fun readFlag(state: MutableState<Boolean>): Boolean = state.value

@Composable
internal fun CyberPill(text: String, active: Boolean = false, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.92f else 1f, label = "pill",
    )
    Box(
        modifier = Modifier
            .scale(scale)
            .clip(CircleShape)
            .background(if (active) Color.White else Color.Black.copy(alpha = 0.45f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { onClick() }
            .padding(horizontal = 14.dp, vertical = 7.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(text, color = if (active) Color.Black else Color.White, fontSize = 13.sp)
    }
}

@Composable
internal fun CyberViewfinder(w: Float, h: Float, statusText: String?) {
    if (w == 0f || h == 0f) return
    val infinity = rememberInfiniteTransition(label = "cyber")
    val breath = infinity.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing)),
        label = "breath",
    )
    val energy = infinity.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(250, easing = LinearEasing)),
        label = "flow",
    )
    val laserSweep = infinity.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2200, easing = LinearEasing)),
        label = "scan",
    )
    val ringRotation = infinity.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(3600, easing = LinearEasing)),
        label = "ringRot",
    )
    Box(modifier = Modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            DrawSpinnerLambda(w, h, breath, energy, laserSweep, ringRotation)(this)
        }
        Box(
            modifier = Modifier.align(Alignment.Center).size(54.dp)
                .clip(CircleShape).background(Color.Black.copy(alpha = 0.26f)),
            contentAlignment = Alignment.Center,
        ) { Text("🍽", fontSize = 26.sp) }
        // The centre-aligned box is placed with its top 40 dp below the centre, which puts the
        // status text below the 54 dp icon circle.
        if (statusText != null) {
            Box(
                modifier = Modifier.align(Alignment.Center)
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, placeable.height / 2 + 40.dp.roundToPx())
                        }
                    }
                    .background(Color.Black.copy(alpha = 0.55f), CircleShape)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The case-sensitive substring check picks the alternate colour. Any other status
                // text uses gradientEnd.
                Text(
                    statusText,
                    color = if (statusText.contains("无法", false)) Color(0xFFFFB199) else gradientEnd,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

@Composable
private fun PlateAnchorsBar(
    modifier: Modifier,
    selected: String?,
    onSelect: (String) -> Unit,
) {
    // The list order is the left-to-right order of the chips. The keys are the values stored in
    // plateAnchor.
    val options = listOf(
        "SMALL_PLATE" to "小盘", "MEDIUM_PLATE" to "中盘", "LARGE_PLATE" to "大盘",
        "BOWL" to "碗",        "CUP" to "杯",       "BOX" to "盒",
        "BY_PIECE" to "按个",
    )
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("📏 容器：", color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
        for ((key, label) in options) {
            val isOn = selected == key
            // Each chip remembers its own interaction source inside the loop. This stays stable
            // because the options list never changes length or order.
            val it = remember { MutableInteractionSource() }
            val pl by it.collectIsPressedAsState()
            val scale by animateFloatAsState(
                targetValue = if (pl) 0.92f else 1f, label = "plate-$key",
            )
            Box(
                modifier = Modifier
                    .scale(scale)
                    .clip(RoundedCornerShape(18.dp))
                    .background(
                        if (isOn) Brush.linearGradient(listOf(gradientStart, gradientEnd))
                        else SolidColor(Color.Black.copy(alpha = 0.5f)),
                    )
                    .border(
                        if (isOn) 0.dp else 1.dp,
                        Color.White.copy(alpha = if (isOn) 0f else 0.3f),
                        RoundedCornerShape(18.dp),
                    )
                    .clickable(interactionSource = it, indication = null) { onSelect(key) }
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    label,
                    color = if (isOn) Color.White else Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp,
                    fontWeight = if (isOn) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
        // The skip chip appears only while a container is selected. It sends the selected key
        // back, and the toggle handler in CameraScreen turns that into null.
        if (selected != null) {
            // Re-selecting the current container clears the selection.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable { onSelect(selected) }
                    .padding(horizontal = 12.dp, vertical = 7.dp),
                contentAlignment = Alignment.Center,
            ) { Text("✕ 跳过", color = Color(0xFFFFB4A8), fontSize = 13.sp) }
        }
    }
}

// Draws a blurred stroke arc of the given radius around center.
fun DrawScope.drawGlowArc(
    color: Color,
    radius: Float,
    center: Offset,
    startAngle: Float,
    sweepAngle: Float,
    strokeWidth: Float,
    blurRadius: Float,
    alpha: Float,
) {
    // A new Paint is made on each call, so arcs drawn one after another do not share stroke or
    // blur settings.
    val paint = Paint()
    paint.color = color
    paint.style = PaintingStyle.Stroke
    paint.strokeWidth = strokeWidth
    paint.strokeCap = StrokeCap.Round
    // Alpha is set after the colour, so it replaces the colour's own alpha.
    paint.alpha = alpha
    // The blur is set through the framework paint's mask filter. NORMAL blurs both inside and
    // outside the stroke edge by blurRadius pixels.
    paint.asFrameworkPaint().maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    // The square bounds the full circle; for example, center (100,100) with radius 50 gives
    // 50..150 on both axes. Passing useCenter as false draws an open arc, not a wedge. The angles
    // are in degrees, measured clockwise from the positive x axis.
    drawContext.canvas.drawArc(
        Rect(center.x - radius, center.y - radius, center.x + radius, center.y + radius),
        startAngle, sweepAngle, false, paint,
    )
}
