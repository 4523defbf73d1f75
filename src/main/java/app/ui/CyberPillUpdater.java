package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CyberPillUpdater implements p2.e {

    public final String text;
    public final boolean argb;
    public final p2.a_2 callback;
    public final int map;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast. The stored changed flags go on with the low bit set,
        // and map is passed to CyberPill unchanged as its last argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String text = this.text;
        boolean booleanValue = this.argb;
        p2.a_2 pingCallback = this.callback;
        int i2 = this.map;
        CameraScreensKt2.CyberPill(text, booleanValue, pingCallback, composer, i, i2);
        return d2.E_2.a;
    }

    public CyberPillUpdater(String text, boolean argb, p2.a_2 callback, int changed, int map) {
        this.text = text;
        this.argb = argb;
        this.callback = callback;
        this.changed = changed;
        this.map = map;
    }
}
