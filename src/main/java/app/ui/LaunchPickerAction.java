package app.ui;

import kotlin.Unit;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

public final class LaunchPickerAction implements kotlin.jvm.functions.Function0 {

    public final ManagedActivityResultLauncher launcher;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PickVisualMediaRequest request = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                // The launcher is raw, so its contract must accept a PickVisualMediaRequest for
                // these kinds and a String for kind 1. A mismatch is not caught when the object is
                // constructed.
                this.launcher.launch(request);
                return Unit.INSTANCE;
            case 1:
                this.launcher.launch("image/*");
                return Unit.INSTANCE;
            default:
                PickVisualMediaRequest request2 = PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                this.launcher.launch(request2);
                return Unit.INSTANCE;
        }
    }

    public final int kind;

    public LaunchPickerAction(ManagedActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }
}
