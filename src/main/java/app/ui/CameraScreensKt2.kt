package app.ui

import androidx.compose.runtime.Composable

/** The facade name CyberPillUpdater (the restart lambda of CameraScreen's pill) calls. */
object CameraScreensKt2 {
    @JvmStatic
    @Composable
    fun CyberPill(text: String, active: Boolean = false, onClick: () -> Unit) =
        app.ui.CyberPill(text, active, onClick)
}
