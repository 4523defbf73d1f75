/*
 * Captures a label, a Modifier and two integers and, when invoked with a Composer and a boxed
 * integer, replays them through one of two composables: the remote bitmap image entry for kind 0,
 * the photo thumbnail for any other kind.
 */
package com.bravato.app.iosui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ModifiedComposable implements Function2 {
    public final int kind;

    public final String label;
    public final Modifier modifier;
    public final int changed;
    public final int flags;

    public ModifiedComposable(String label, Modifier modifier, int changed, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object value1, Object value2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) value1;
                // The boxed integer is unboxed here, so a null second argument throws
                // NullPointerException. Its value is passed last, after the captured integers.
                int intValue = (Integer) value2;
                String label = this.label;
                Modifier modifier = this.modifier;
                int changed = this.changed;
                int flags = this.flags;
                return ImageGalleryKt.remoteBitmapImageEntry(label, modifier, changed, flags, composer, intValue);
            default:
                composer = (Composer) value1;
                intValue = (Integer) value2;
                label = this.label;
                modifier = this.modifier;
                changed = this.changed;
                flags = this.flags;
                return ResultComponentsKt.photoThumbnailLambda(label, modifier, changed, flags, composer, intValue);
        }
    }
}
