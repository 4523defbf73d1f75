/*
 * Re-invokes CameraScreensKt2.CyberPill with the text, flag, callback and int arguments captured
 * at construction, as a two-argument composer callback.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CyberPillUpdater implements kotlin.jvm.functions.Function2 {

    public final String text;
    public final boolean argb;
    public final kotlin.jvm.functions.Function0 callback;
    public final int map;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the stored changed flags and passes them through updateChangedFlags. map
        // is passed unchanged as the last argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String text = this.text;
        boolean booleanValue = this.argb;
        kotlin.jvm.functions.Function0 pingCallback = this.callback;
        int i2 = this.map;
        CameraScreensKt2.CyberPill(text, booleanValue, pingCallback, composer, i, i2);
        return kotlin.Unit.INSTANCE;
    }

    public CyberPillUpdater(String text, boolean argb, kotlin.jvm.functions.Function0 callback, int changed, int map) {
        this.text = text;
        this.argb = argb;
        this.callback = callback;
        this.changed = changed;
        this.map = map;
    }
}
