/*
 * Acts as a single function object with two behaviours, picked by the mode that each secondary
 * constructor fixes. Mode 0 takes an auth result: it loads the stored user profile into
 * profileState, launches a SessionSaver in the given scope and pops the current screen. Mode 1
 * takes a Context and returns a PreviewView. It attaches a barcode-analysing ImageAnalysis and
 * binds the camera once the provider is ready. Each constructor fills only the fields its mode
 * reads and leaves the rest null, so invoke's non-null assertions hold only when the mode and its
 * fields come from the same constructor.
 */
package app.ui

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bravato.app.data.UserProfileStore
import com.google.mlkit.vision.barcode.BarcodeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CameraViewFactory private constructor(
    private val mode: Int,
    private val profileState: MutableState<Triple<Int?, Int?, String?>?>?,
    private val fixedContext: Context?,
    private val fixedScope: CoroutineScope?,
    private val sessionState: MutableState<*>?,
    private val sourceState: MutableState<*>?,
    private val targetState: MutableState<*>?,
    private val scanState: MutableState<*>?,
    private val scanner: BarcodeScanner?,
    private val onBarcode: ((String) -> Unit)?,
    private val camera: Array<Camera?>?,
    private val fixedLifecycle: LifecycleOwner?,
    private val fixedCapture: ImageCapture?
) : (Any?) -> Any? {

    // 登录结果回调：读取周期资料并启动会话保存
    constructor(
        context: Context,
        scope: CoroutineScope,
        profileState: MutableState<Triple<Int?, Int?, String?>?>,
        sessionState: MutableState<*>,
        sourceState: MutableState<*>,
        targetState: MutableState<*>
    ) : this(0, profileState, context, scope, sessionState, sourceState, targetState,
        null, null, null, null, null, null)

    // 相机预览工厂：绑定预览、拍照与条码分析
    constructor(
        scanState: MutableState<*>,
        scanner: BarcodeScanner,
        onBarcode: (String) -> Unit,
        camera: Array<Camera?>,
        lifecycleOwner: LifecycleOwner,
        capture: ImageCapture
    ) : this(1, null, null, null, null, null, null,
        scanState, scanner, onBarcode, camera, lifecycleOwner, capture)

    /**
     * The argument type depends on mode: an AuthResult for mode 0 and a Context otherwise, and the
     * unchecked cast fails with ClassCastException on a mismatch.
     */
    override fun invoke(verify: Any?): Any? {
        when (mode) {
            0 -> {
                val authResult = verify as com.bravato.app.data.remote.AuthResult
        val context = fixedContext!!
        val profile = UserProfileStore.load(context)

        // A missing stored profile sets profileState to null rather than to a Triple of nulls.
        profileState!!.value = profile?.let {
            Triple(
                it.cycleLengthDays,
                it.periodDays,
                it.lastPeriodStart
            )
        }

        // The session is saved asynchronously, so popScreen below runs before the save
        // finishes.
        fixedScope!!.launch {
            @Suppress("UNCHECKED_CAST")
            SessionSaver(context, authResult, sessionState as MutableState<com.bravato.app.data.remote.Account?>)
        }

        // The state holders are typed as MutableState<*>, so they are cast back to the types
        // popScreen expects.
        @Suppress("UNCHECKED_CAST")
        FormActions.popScreen(sourceState as MutableState<List<ScreenState?>>, targetState as MutableState<ScreenState?>)
                return kotlin.Unit
            }
            else -> {
                val context = verify as Context
        val previewView = PreviewView(context)

        // RenderEffect exists only from API 31 (S), so older devices show the unfiltered preview.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Adds 22 to the red, green and blue channels before the later steps; alpha is
            // unchanged.
            val m = android.graphics.ColorMatrix(floatArrayOf(
                1f, 0f, 0f, 0f, 22f,
                0f, 1f, 0f, 0f, 22f,
                0f, 0f, 1f, 0f, 22f,
                0f, 0f, 0f, 1f, 0f
            ))
            val contrast = android.graphics.ColorMatrix()
            contrast.setScale(1.1f, 1.1f, 1.1f, 1f)
            // postConcat applies the scale after the offset, so a channel value of 100 becomes
            // (100 + 22) × 1.1 = 134.2 before saturation.
            m.postConcat(contrast)
            val sat = android.graphics.ColorMatrix()
            // Saturation is applied last; 1.12 pushes colours slightly away from grey.
            sat.setSaturation(1.12f)
            m.postConcat(sat)
            previewView.setRenderEffect(android.graphics.RenderEffect.createColorFilterEffect(
                android.graphics.ColorMatrixColorFilter(m)
            ))
        }

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so scanning
        // never queues stale images.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // The analyzer runs on the main thread, so its work competes with UI rendering.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(context), BarcodeAnalyzer2(scanState!!, scanner!!, context, onBarcode!!))
        val providerFuture = ProcessCameraProvider.getInstance(context)
        // Binding is deferred until the provider future completes, and CameraBindTask2 then runs
        // on the main executor.
        providerFuture.addListener(
            CameraBindTask2(providerFuture, camera!!, fixedLifecycle!!, fixedCapture!!, analysis, previewView),
            ContextCompat.getMainExecutor(context)
        )
        // The view is returned right away, before the camera is bound, so the preview can stay
        // blank for a moment.
        return previewView
            }
        }
    }
}
