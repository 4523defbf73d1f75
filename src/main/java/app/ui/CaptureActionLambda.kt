/*
 * Packs three different click actions into one no-argument function, chosen by the kind that each
 * constructor fixes. Every constructor stores its arguments in the same generic fields, so what
 * host, runner, sink and the four states hold depends on kind, and invoke casts them back to
 * match. Kind 0 takes a CameraX photo into a cache file and hands it to a capture callback. Kind 1
 * marks a redeem as running, clears the message and launches a redeem job. Kind 2 passes its scope
 * and six states straight to redeemCodeOnClick.
 */
package app.ui

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.bravato.app.iosui.redeemCodeOnClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import support.CaptureSupport
import java.io.File

class CaptureActionLambda : () -> Unit {
    /**
     * Set once by the constructor; every cast in invoke relies on it matching the constructor that
     * filled the other fields.
     */
    private val kind: Int
    private val host: Any?
    private val runner: Any?
    private val sink: Any?
    private val firstState: MutableState<*>
    private val secondState: MutableState<*>
    private val thirdState: MutableState<*>
    private val fourthState: MutableState<*>

    // kind 0 — take a photo into a cache file
    constructor(
        context: Context,
        imageCapture: ImageCapture,
        onCaptured: Function3<*, *, *, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) {
        kind = 0
        host = context
        runner = imageCapture
        sink = onCaptured
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    // kind 1 — redeem button click
    constructor(
        scope: CoroutineScope,
        redeeming: MutableState<*>,
        message: MutableState<*>,
        context: Context,
        code: MutableState<*>,
        messageOk: MutableState<*>,
        quota: MutableState<*>,
    ) {
        kind = 1
        runner = scope
        firstState = redeeming
        secondState = message
        host = context
        thirdState = code
        fourthState = messageOk
        sink = quota
    }

    // kind 2 — forwards to redeemCodeOnClick
    constructor(
        scope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
    ) {
        kind = 2
        host = scope
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        runner = fifthState
        sink = sixthState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = host as Context
                CaptureSupport.beforeCapture(context)
                // Naming by the current millisecond gives each later capture its own file in the
                // app cache directory.
                val file = File(context.cacheDir, "fn_${System.currentTimeMillis()}.jpg")
                val options = ImageCapture.OutputFileOptions.Builder(file).build()
                val executor = ContextCompat.getMainExecutor(context)
                // takePicture reports to this callback on the main executor, and the callback gets
                // the same file and states so it can work with the saved photo.
                val callback = FnCameraCapturePhoto(sink as Function3<*, *, *, *>, file,
                    firstState, secondState, thirdState, fourthState)
                (runner as ImageCapture).takePicture(options, executor, callback)
            }
            1 -> {
                val redeeming = firstState as MutableState<Boolean>
                // Set before launching so that RedeemScreenContent disables the button and shows
                // the busy label at once, before the coroutine even starts.
                redeeming.value = true
                val message = secondState as MutableState<String?>
                // Clears the previous result text so it is not shown during the new attempt.
                message.value = null
                val quota = sink as MutableState<JSONObject?>
                val context = host as Context
                val code = thirdState as MutableState<String>
                val messageOk = fourthState as MutableState<Boolean>
                val scope = runner as CoroutineScope
                val job = RedeemCodeJob(context, code, redeeming, message, messageOk, scope, quota)
                // The job runs in the caller's scope, so it is cancelled along with that scope.
                scope.launch { job() }
            }
            else -> {
                // In this kind, runner and sink hold the fifth and sixth states rather than an
                // executor or callback.
                redeemCodeOnClick(host as CoroutineScope, firstState, secondState, thirdState, fourthState,
                    runner as MutableState<*>, sink as MutableState<*>)
            }
        }
    }
}
