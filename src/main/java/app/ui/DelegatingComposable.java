/*
 * Redraws one of four composables, chosen by kind, from three stored values and a flags int: a
 * plate anchors bar, a recognition source sheet, a login screen or a date wheel picker. Each
 * branch casts the stored fields to the parameter types its target expects, so the values given at
 * construction must match the kind or invoke throws ClassCastException.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.bravato.app.data.remote.AuthApi;

public final class DelegatingComposable implements kotlin.jvm.functions.Function2 {

    @Override
    public final Object invoke(final Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Kinds 0 to 2 come from the general constructor. Kind 3, and any other value passed to
        // that constructor, reach the date wheel picker.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The Modifier is read from onCameraFlip and the String from $result, which is not
                // the order the fields are declared in.
                CameraScreensKt2.PlateAnchorsBar((Modifier) this.onCameraFlip, (String) this.$result, (kotlin.jvm.functions.Function1) this.onDismissAgent, composer, i);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Here all three stored values are Function0 callbacks, passed in the order
                // $result, onDismissAgent, onCameraFlip.
                CameraScreensKt.RecognitionSourceSheet((kotlin.jvm.functions.Function0) this.$result, (kotlin.jvm.functions.Function0) this.onDismissAgent, (kotlin.jvm.functions.Function0) this.onCameraFlip, composer, i2);
                return kotlin.Unit.INSTANCE;

            case 2:
                ((Integer) obj2).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LoginScreenKt.LoginScreen((AuthApi) this.$result, (kotlin.jvm.functions.Function1) this.onDismissAgent, (kotlin.jvm.functions.Function0) this.onCameraFlip, composer, i3);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                OnboardingScreenKt.dateWheelPicker((String) this.$result, (kotlin.jvm.functions.Function0) this.onCameraFlip, (kotlin.jvm.functions.Function1) this.onDismissAgent, composer, i4);
                return kotlin.Unit.INSTANCE;

        }
    }

    public final int kind;

    public final Object $result;
    public final kotlin.Function onDismissAgent;
    public final Object onCameraFlip;

    // 重组标记；invoke 内以 updateChangedFlags(this.$$changed | 1) 传递。
    public final int $$changed;

    public DelegatingComposable(Object result, kotlin.Function callback, Object extraHolder, int changed, int kind) {
        this.kind = kind;
        this.$result = result;
        this.onDismissAgent = callback;
        this.onCameraFlip = extraHolder;
        this.$$changed = changed;
    }

    /**
     * For kind 3, the Function0 goes to onCameraFlip and the Function1 to onDismissAgent, which
     * matches the casts in the default branch.
     */
    public DelegatingComposable(String selectedList, kotlin.jvm.functions.Function0 onChange, kotlin.jvm.functions.Function1 onOpenScan, int changed) {
        this.kind = 3;
        this.$result = selectedList;
        this.onCameraFlip = onChange;
        this.onDismissAgent = onOpenScan;
        this.$$changed = changed;
    }
}
