/*
 * A Runnable that does one of two jobs chosen by an integer kind, with its four Object fields cast
 * to different types for each kind. Kind 0 waits for a camera provider future and builds a preview
 * attached to the given PreviewView. It then binds that preview, together with the given image
 * analysis, to the back camera under the lifecycle owner; any failure is logged, not thrown. Any
 * other kind forwards the four values to DefaultSurfaceProcessor.i.
 */
package app.ui;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.ShaderProvider;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Future;

public final class CameraBindTask implements Runnable {

    public final int kind;
    public final Object future;
    public final Object owner;
    public final Object analysis;
    public final Object view;

    public CameraBindTask(Object future, Object owner, Object analysis, Object view, int i) {
        this.kind = i;
        this.future = future;
        this.owner = owner;
        this.analysis = analysis;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Future providerFuture = (ListenableFuture) this.future;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.owner;
                ImageAnalysis imageAnalysis = (ImageAnalysis) this.analysis;
                PreviewView previewView = (PreviewView) this.view;
                try {
                    // get() blocks the running thread until the provider future completes, and it
                    // throws if the future failed; that failure goes to the catch below.
                    ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) providerFuture.get();
                    Preview build = new Preview.Builder().build();
                    build.setSurfaceProvider(previewView.getSurfaceProvider());
                    // All earlier use cases are unbound first, so this bind does not clash with,
                    // or add to, use cases bound by a previous run.
                    processCameraProvider.unbindAll();
                    // The lifecycle owner then controls when the camera runs, and the preview and
                    // the analysis are bound together in one call.
                    processCameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, build, imageAnalysis);
                } catch (Exception e) {
                    // Any exception, such as a failed future or an unavailable back camera, is
                    // logged with a fixed tag and message and is not rethrown.
                    Log.e("FN-Scanner", "\u626b\u7801\u76f8\u673a\u7ed1\u5b9a\u5931\u8d25", e);
                }
                return;
            default:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.future, (DynamicRange) this.owner, (ShaderProvider) this.analysis, (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.view);
                return;
        }
    }
}
