/*
 * Once the camera provider future is ready, binds the back camera to a lifecycle with a preview,
 * an image capture and an image analysis use case. The bound Camera is published through a
 * one-element array that the caller shares.
 */
package app.ui;

import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Future;

public final class CameraBindTask2 implements Runnable {

    public final ListenableFuture providerFuture;
    public final Camera[] cameraHolder;
    public final LifecycleOwner lifecycleOwner;
    public final ImageCapture imageCapture;
    public final ImageAnalysis imageAnalysis;
    public final PreviewView previewView;

    @Override
    public final void run() {
        Future future = this.providerFuture;
        try {
            // get() blocks until the provider future completes. A failed or interrupted future
            // throws here and ends up in the catch.
            ProcessCameraProvider provider = (ProcessCameraProvider) future.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
            // Unbinding everything first means repeated runs start from an empty set of bound use
            // cases, not on top of an earlier binding.
            provider.unbindAll();
            Camera boundCamera = provider.bindToLifecycle(this.lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, this.imageCapture, this.imageAnalysis);
            Camera[] cameraArr = this.cameraHolder;
            // Slot 0 is written only on success. On any exception it keeps its previous value and
            // the failure is only logged.
            cameraArr[0] = boundCamera;
        } catch (Exception error) {
            Log.e("FN-Camera", "\u76f8\u673a\u7ed1\u5b9a\u5931\u8d25", error);
        }

    }

    public CameraBindTask2(ListenableFuture providerFuture, Camera[] cameraHolder, LifecycleOwner lifecycleOwner, ImageCapture imageCapture, ImageAnalysis imageAnalysis, PreviewView previewView) {
        this.providerFuture = providerFuture;
        this.cameraHolder = cameraHolder;
        this.lifecycleOwner = lifecycleOwner;
        this.imageCapture = imageCapture;
        this.imageAnalysis = imageAnalysis;
        this.previewView = previewView;
    }
}
