package app.ui

import android.content.Context
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bravato.app.data.SessionManager
import com.bravato.app.data.UserProfile
import com.bravato.app.data.UserProfileStore
import com.bravato.app.data.remote.Account
import com.bravato.app.data.remote.AuthResult
import com.google.mlkit.vision.barcode.BarcodeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs after a successful sign-in: restores the cycle settings from the saved
 * profile, stores the session, publishes the account and then clears the local
 * data in the background.
 */
fun SessionCallback(
    context: Context,
    scope: CoroutineScope,
    currentCycleInfo: MutableState<Triple<Int?, Int?, String?>?>,
    accountState: MutableState<Account?>,
): (AuthResult) -> Unit = { result ->
    currentCycleInfo.value = UserProfileStore.load(context)?.let {
        // With no saved profile this becomes null and clears any earlier cycle settings. The
        // profile is read before the background clear starts, so these settings stay in memory
        // even if the clear removes the stored profile.
        Triple(it.cycleLengthDays, it.periodDays, it.lastPeriodStart)
    }
    SessionManager.save(
        context,
        SessionManager.Session(result.token, result.expiresAt, result.account)
    )
    accountState.value = result.account
    scope.launch {
        // The clear is launched and not awaited, so this callback returns before local data is
        // gone. The session and account are already set by then.
        ClearLocalDataAction3(context)()
    }
}

/** Publishes and persists an edited profile, then hands the two states on to [onProfileSaved]. */
fun ProfileSavedCallback(
    context: Context,
    profileState: MutableState<UserProfile?>,
    firstState: MutableState<ScreenState?>,
    secondState: MutableState<List<ScreenState?>>,
): (UserProfile) -> Unit = { profile ->
    profileState.value = profile
    UserProfileStore.save(context, profile)
    onProfileSaved(firstState, secondState)
}

/**
 * Creates a camera preview whose frames are analysed for barcodes by [scanner];
 * the camera is bound to [lifecycleOwner] once the camera provider is ready.
 */
fun BarcodeCameraView(
    scanner: BarcodeScanner,
    view: View,
    onBarcode: (String) -> Unit,
    lifecycleOwner: LifecycleOwner,
): (Context) -> PreviewView = { ctx ->
    val previewView = PreviewView(ctx)
    val analysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
    analysis.setAnalyzer(ContextCompat.getMainExecutor(ctx), BarcodeAnalyzer(scanner, view, onBarcode))
    val providerFuture = ProcessCameraProvider.getInstance(ctx)
    providerFuture.addListener(
        CameraBindListener(providerFuture, lifecycleOwner, analysis, previewView, 0),
        ContextCompat.getMainExecutor(ctx)
    )
    previewView
}
